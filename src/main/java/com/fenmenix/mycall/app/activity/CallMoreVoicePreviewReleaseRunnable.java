/*
 * Unregisters the voice screen's headset receiver with the application context, and does nothing
 * when that field is null.
 */
package com.fenmenix.mycall.app.activity;

class CallMoreVoicePreviewReleaseRunnable implements Runnable {

    final CallMoreVoiceActivity activity;


    CallMoreVoicePreviewReleaseRunnable(CallMoreVoiceActivity phonesession) {
        this.activity = phonesession;
    }


    @Override
    public void run() {
        if (activity.headsetReceiver != null) {
            activity.headsetReceiver.unregister(activity.getApplicationContext());
        }
    }
}
