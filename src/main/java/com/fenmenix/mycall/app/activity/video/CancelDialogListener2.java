/*
 * Dialog button listener whose only action is dismissing the dialog, whichever button was pressed.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
  final VideoPlayerActivity activity;

  CancelDialogListener2(VideoPlayerActivity videoPlayerActivity) {
    activity = videoPlayerActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
