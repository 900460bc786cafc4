/*
 * On playback completion, stops and releases the owner's player and clears its reference, then
 * tells the PlayerListener and calls resetPlayer.
 */
package com.fenmenix.mycall.app.manager;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer owner;

    CompletionListener(VoicePlayer paramVoicePlayer) {
        owner = paramVoicePlayer;
    }

    public void onCompletion(MediaPlayer paramMediaPlayer) {
        if (owner.mediaPlayer != null) {
            owner.mediaPlayer.stop();
            owner.mediaPlayer.release();
            owner.mediaPlayer = null;
        }
        // The listener still receives the finished MediaPlayer, though the owner no longer holds
        // it.
        if (owner.listener != null){
            owner.listener.onCompletion(paramMediaPlayer);
        }
        owner.resetPlayer();
    }
}
