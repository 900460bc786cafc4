/*
 * On a MediaPlayer error, stops the videoView, resets the activity's play status to IDLE so a
 * later tap can start again, and shows a failure dialog whose button is handled by
 * ErrorDialogClickListener.
 */
package com.fenmenix.mycall.app.activity.video;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
  final VideoPlayerActivity activity;

  PlaybackErrorListener(VideoPlayerActivity videoPlayerActivity) {
    activity = videoPlayerActivity;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    DebugLog.logDebug("CCPlayer", "VideoPlayer onError:" + what + ":" + extra);
    this.activity.videoView.stopPlayback();
    activity.setPlayStatus(VideoPlayStatus.IDLE);
    AlertDialog.Builder builder = IUtil.createDialogBuilder(this.activity);
    builder.setTitle(R.string.videoplayer_failed_playing);
    builder.setPositiveButton(R.string.iknown, new ErrorDialogClickListener(this));
    // With cancel disabled, the dialog closes only through its button, which stops playback once
    // more before dismissing.
    builder.setCancelable(false);
    builder.show();
    return false;
  }
}
