/*
 * Timer task that posts message 0 to the owner's handler while the player is playing, so
 * AudioHandler reports progress.
 */
package com.fenmenix.mycall.app.manager;

import android.util.Log;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
    final VoicePlayer owner;

    ProgressTask(VoicePlayer paramVoicePlayer) {
        owner = paramVoicePlayer;
    }

    public void run() {
        if ((this != null) && (owner.mediaPlayer != null))
            try {
                // isPlaying throws IllegalStateException in an invalid player state; that tick is
                // logged and skipped.
                if (owner.mediaPlayer.isPlaying()) {
                    owner.handler.sendEmptyMessage(0);
                }
            } catch (IllegalStateException e) {
                Log.e("MyCallAudioManager", e.toString());
            }
    }
}
