/*
 * Starts playback as soon as the player is prepared; only if a PlayerListener is set does it
 * notify the listener and start the owner's progress timer.
 */
package com.fenmenix.mycall.app.manager;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VoicePlayer owner;

    PreparedListener(VoicePlayer paramVoicePlayer) {
        owner = paramVoicePlayer;
    }

    public void onPrepared(MediaPlayer paramMediaPlayer) {
        paramMediaPlayer.start();
        if (owner.listener != null) {
            owner.listener.onStart2(paramMediaPlayer);
            owner.startProgressTimer();
        }
    }
}
