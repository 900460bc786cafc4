package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

/**
 * Closes the preview dialog without setting a result; unlike PreviewConfirmListener it leaves the
 * activity open.
 */
class PreviewDismissListener implements DialogInterface.OnClickListener {
  final VideoPreviewActivity activity;

  PreviewDismissListener(VideoPreviewActivity videoPreviewActivity) {
    activity = videoPreviewActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
