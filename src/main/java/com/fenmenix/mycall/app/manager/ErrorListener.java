/*
 * Passes player errors with their two codes to the PlayerListener, then resets the owner's player.
 */
package com.fenmenix.mycall.app.manager;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final VoicePlayer owner;

    ErrorListener(VoicePlayer paramVoicePlayer) {
        owner = paramVoicePlayer;
    }

    public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2) {
        if (owner.listener != null)
            owner.listener.onError(paramMediaPlayer, paramInt1, paramInt2);
        owner.resetPlayer();
        // False marks the error unhandled, so MediaPlayer then calls its completion listener, if
        // one is set.
        return false;
    }
}
