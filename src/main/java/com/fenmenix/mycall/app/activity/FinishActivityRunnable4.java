package com.fenmenix.mycall.app.activity;

/**
 * Finishes the activity reached through the state callback's host.
 */
class FinishActivityRunnable4 implements Runnable {
    final PhotoBrowseStateCallback listener;

    FinishActivityRunnable4(PhotoBrowseStateCallback callPhoneStateListener) {
        this.listener = callPhoneStateListener;
    }

    @Override
    public void run() {
        this.listener.host.activity.finish();
    }
}
