/*
 * When run, finishes the activity held by the given PwdChangeCallback; it keeps no other state of
 * its own.
 */
package com.fenmenix.mycall.app.activity.settings;

class FinishActivityRunnable implements Runnable {
    final PwdChangeCallback holder;

    FinishActivityRunnable(PwdChangeCallback pwdchangecallback) {
        super();
        holder = pwdchangecallback;
    }

    public void run() {
        holder.activity.finish();
    }

}
