/*
 * Once the MediaPlayer is prepared, marks the activity as PLAY and starts playback, so a later
 * touch in PlayerTouchListener pauses it.
 */
package com.fenmenix.mycall.app.activity.video;

import android.media.MediaPlayer;

import com.fenmenix.mycall.app.manager.DebugLog;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
  final VideoPlayerActivity activity;

  PlayerPreparedListener(VideoPlayerActivity videoPlayerActivity) {
    activity = videoPlayerActivity;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    DebugLog.logDebug("CCPlayer", "VideoPlayer onPrepared");
    activity.setPlayStatus(VideoPlayStatus.PLAY);
    mp.start();
  }
}
