/*
 * When playback reaches the end, puts the activity back to IDLE, so the next touch in
 * PlayerTouchListener starts playing or loading the video again.
 */
package com.fenmenix.mycall.app.activity.video;

import android.media.MediaPlayer;

import com.fenmenix.mycall.app.manager.DebugLog;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
  final VideoPlayerActivity activity;

  PlayerCompletionListener(VideoPlayerActivity videoPlayerActivity) {
    activity = videoPlayerActivity;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    DebugLog.logDebug("CCPlayer", "VideoPlayer onCompletion");
    activity.setPlayStatus(VideoPlayStatus.IDLE);
  }
}
