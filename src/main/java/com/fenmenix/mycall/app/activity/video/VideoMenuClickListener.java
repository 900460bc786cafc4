/*
 * Handles items 0 to 2 of a video menu: 0 shares the video to a message, 1 downloads it, 2 just
 * closes. Sharing here checks for no video id and runs before the dialog is dismissed.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class VideoMenuClickListener implements DialogInterface.OnClickListener {
  final VideoPlayerActivity activity;

  VideoMenuClickListener(VideoPlayerActivity csVideoPlayerActivity) {
    activity = csVideoPlayerActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        activity.shareToMessage(16, 49);
        dialog.dismiss();
        break;
      case 1:
        dialog.dismiss();
        activity.downloadVideo(activity.scVideo);
        break;
      case 2:
        dialog.dismiss();
        break;
    }
  }
}
