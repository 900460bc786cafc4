/*
 * Runnable that asks the input method manager to show the soft keyboard for the video publishing
 * screen's input field.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

class ShowInputRunnable implements Runnable {
    final PublishVideoNewsFeedActivity activity;

    ShowInputRunnable(PublishVideoNewsFeedActivity publishvideonewsfeedactivity) {
        activity = publishvideonewsfeedactivity;
    }

    public void run() {
        activity.inputMethodManager.showSoftInput(activity.inputEdit, 0);
    }
}
