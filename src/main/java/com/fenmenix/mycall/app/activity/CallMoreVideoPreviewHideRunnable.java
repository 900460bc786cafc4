/*
 * Hides the local camera preview through Mtc_SessPreviewShow with session -1. It also unregisters
 * the activity's headset receiver, if one exists, using the application context.
 */
package com.fenmenix.mycall.app.activity;

import com.zenrimex.lemon.Mtc;

class CallMoreVideoPreviewHideRunnable implements Runnable {

    final CallMoreVideoActivity activity;


    CallMoreVideoPreviewHideRunnable(CallMoreVideoActivity phonesession) {
        this.activity = phonesession;
    }


    @Override
    public void run() {
        Mtc.Mtc_SessPreviewShow(-1, false);
        if (activity.headsetReceiver != null) {
            activity.headsetReceiver.unregister(activity.getApplicationContext());
        }
    }

}
