/*
 * Once the media is prepared, hides the play/pause overlay and starts playback right away, without
 * checking the network or the paused flags.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final MyVideoDetailsActivity activity;

    PlayerPreparedListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.playPauseStateView.setVisibility(View.GONE);
        activity.videoView.start();
    }
}
