/*
 * When playback completes, stops the video view and sets userStopped on the details activity.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import io.vov.vitamio.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final MyVideoDetailsActivity activity;

    PlayerCompletionListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.videoView.stopPlayback();
        activity.userStopped = true;
    }
}
