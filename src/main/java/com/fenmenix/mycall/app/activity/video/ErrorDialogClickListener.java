/*
 * Button handler for the playback-failure dialog: it reaches the activity through the
 * PlaybackErrorListener that built it, stops the videoView's playback, then dismisses the dialog.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
  final PlaybackErrorListener errorOnPlaybackListener;

  ErrorDialogClickListener(PlaybackErrorListener videoPlayerActivity) {
    errorOnPlaybackListener = videoPlayerActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    errorOnPlaybackListener.activity.videoView.stopPlayback();
    dialog.dismiss();
  }
}
