package com.fenmenix.mycall.app.activity;

/**
 * Finishes the activity reached through the call phone state listener's owner.
 */
class FinishActivityRunnable4 implements Runnable {
    final CallPhoneStateListener listener;

    FinishActivityRunnable4(CallPhoneStateListener callPhoneStateListener) {
        this.listener = callPhoneStateListener;
    }

    @Override
    public void run() {
        this.listener.owner.activity.finish();
    }
}
