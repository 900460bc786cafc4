/*
 * Runnable that asks the input method manager to show the soft keyboard for the comment screen's
 * text field.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

class ShowCommentInputRunnable implements Runnable {
    final SendCommentActivity activity;

    ShowCommentInputRunnable(SendCommentActivity sendcommentactivity) {
        activity = sendcommentactivity;
    }

    public void run() {
        activity.inputMethodManager.showSoftInput(activity.inputEdit, 0);
    }
}
