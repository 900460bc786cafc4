/*
 * Dismisses the dialog on any button click, ignoring which button was pressed; it does nothing
 * else with the activity it holds.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final VideoPlayerActivity activity;

  DismissDialogListener(VideoPlayerActivity csVideoPlayerActivity) {
    activity = csVideoPlayerActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
