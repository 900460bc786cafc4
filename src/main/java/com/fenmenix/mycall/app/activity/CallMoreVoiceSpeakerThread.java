/*
 * Sets the speakerphone from a background thread. It turns it on only when the speaker button is
 * selected and no headset is reported plugged; a null receiver counts as unplugged.
 */
package com.fenmenix.mycall.app.activity;

class CallMoreVoiceSpeakerThread extends Thread {

    final CallMoreVoiceActivity activity;


    CallMoreVoiceSpeakerThread(CallMoreVoiceActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        super.run();
        boolean speakerPhoneOn = activity.speakerButton.isSelected()
                && (activity.headsetReceiver == null || !activity.headsetReceiver.plugged);
        activity.audioManager.setSpeakerphoneOn(speakerPhoneOn);
    }
}
