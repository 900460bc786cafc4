/*
 * Asks the input method manager to show the keyboard for the content input with no flags. It
 * touches views, so it has to run on the UI thread.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

class NewsFeedShowSoftInputRunnable implements Runnable {
    NewsFeedShowSoftInputRunnable(PublishNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputManager.showSoftInput(this.activity.contentInput, 0);
    }

    final PublishNewsFeedActivity activity;
}
