/*
 * Forwards MediaPlayer buffering updates, with the player and its percent value, to the owner's
 * PlayerListener when one is set; otherwise they are dropped.
 */
package com.fenmenix.mycall.app.manager;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final VoicePlayer owner;

    BufferingListener(VoicePlayer paramVoicePlayer) {
        owner = paramVoicePlayer;
    }

    public void onBufferingUpdate(MediaPlayer paramMediaPlayer, int paramInt) {
        if (owner.listener != null)
            owner.listener.onBufferingUpdate(paramMediaPlayer, paramInt);
    }
}
