/*
 * Runnable that refreshes the activity's videoManager each time it is run.
 */
package com.fenmenix.mycall.app.activity.video;

class DeferredPlayerTask implements Runnable {
  final VideoPlayerActivity activity;

  DeferredPlayerTask(VideoPlayerActivity videoplayeractivity) {
    activity = videoplayeractivity;
  }

  @Override
  public void run() {
    activity.videoManager.refresh();
  }
}
