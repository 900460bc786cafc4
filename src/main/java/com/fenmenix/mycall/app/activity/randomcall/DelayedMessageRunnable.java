/*
 * Enqueues the message onto animationHandler's own looper, so it is handled there whatever thread
 * runs this runnable.
 */
package com.fenmenix.mycall.app.activity.randomcall;

/**
 * Posts message 1 to the activity's animation handler.
 */
class DelayedMessageRunnable implements Runnable {

    final RandomCallActivity activity;

    DelayedMessageRunnable(RandomCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animationHandler.sendEmptyMessage(1);
    }
}
