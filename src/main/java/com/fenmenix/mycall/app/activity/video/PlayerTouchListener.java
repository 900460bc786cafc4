/*
 * Turns each touch-down on the player into a step of a status cycle: IDLE starts local playback or
 * loading, PLAY pauses, PAUSE resumes. Each switch updates the activity's playStatus along with
 * the videoView.
 */
package com.fenmenix.mycall.app.activity.video;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
  final VideoPlayerActivity activity;

  PlayerTouchListener(VideoPlayerActivity videoPlayerActivity) {
    activity = videoPlayerActivity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      switch (activity.playStatus) {
        case IDLE:
          // A usable local file is played straight from its path; otherwise the video is loaded by
          // its id.
          if (activity.scVideo != null && activity.scVideo.hasEfectLocalVideo()) {
            activity.startVideoPlaying2(activity.scVideo.getLocalPath());
          } else if (activity.scVideo != null) {
            // This branch runs only when scVideo is set.
            activity.startVideoLoading2(activity.scVideo.getVideoId());
          }
          break;
        case PLAY:
          if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.setPlayStatus(VideoPlayStatus.PAUSE);
          }
          break;
        case PAUSE:
          if (activity.videoView != null) {
            activity.videoView.start();
            activity.setPlayStatus(VideoPlayStatus.PLAY);
          }
          break;
      }
    }
    // Returning false leaves the event unconsumed, so other touch handling on the view still
    // receives it.
    return false;
  }
}
