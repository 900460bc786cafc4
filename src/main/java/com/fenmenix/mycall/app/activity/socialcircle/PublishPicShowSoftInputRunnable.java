/*
 * Asks inputMethodManager to show the keyboard for contentInput with no flags. It touches views,
 * so it has to run on the UI thread.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

class PublishPicShowSoftInputRunnable implements Runnable {
    PublishPicShowSoftInputRunnable(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(this.activity.contentInput, 0);
    }

    final PublishPicNewsFeedActivity activity;
}
