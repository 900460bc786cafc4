/*
 * Delayed task that asks the input method manager to show the soft keyboard for the activity's
 * text field.
 */
package com.fenmenix.mycall.app.activity.share;

class ShowKeyboardTask implements Runnable {
    final ShareToSocialActivity activity;

    ShowKeyboardTask(ShareToSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(activity.inputEdit, 0);
    }
}
