/*
 * Background thread that decides whether audio should go to the speakerphone and applies that
 * choice through the activity's audioManager.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import com.fenmenix.mycall.app.manager.DebugLog;

/**
 * Set up audio for audio device (speaker/headphones)
 */
class SpeakerphoneThread extends Thread {

    final RandomCallActivity activity;

    SpeakerphoneThread(RandomCallActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // While the call is paused, the speaker is on unless a headset is plugged in; otherwise
        // the speaker button must also be selected.
        boolean speaker = false;
        if (activity.callPaused) {
            if (activity.headsetReceiver == null
                    || !activity.headsetReceiver.plugged) {
                speaker = true;
            }
        }else {
            if (activity.speakerLayout != null && activity.speakerLayout.isSelected()
                    && (activity.headsetReceiver == null || !activity.headsetReceiver.plugged)) {
                speaker = true;
            }
        }

        DebugLog.logInfo("RandomCallActivity", "audioManager == null?" + (activity.audioManager == null));
        // audioManager has to be set before this thread starts, as it is used here without a null
        // check.
        activity.audioManager.setSpeakerphoneOn(speaker);
    }
}
