/*
 * Handles items 0 to 4 of the video action list. 0 shares to a message, but only if the video has
 * an id; 1 downloads; 2 saves a favorite built from the current user, newsFeed and video; 3 opens
 * the delete dialog; 4 just closes. The dialog is dismissed before each action runs.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

import com.fenmenix.mycall.net.FavoriteRequest;

class VideoActionClickListener implements DialogInterface.OnClickListener {
  final VideoPlayerActivity activity;

  VideoActionClickListener(VideoPlayerActivity csVideoPlayerActivity) {
    activity = csVideoPlayerActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        dialog.dismiss();
        if (activity.scVideo.hasVideoId()) {
          activity.shareToMessage(14, 47);
        }
        break;
      case 1:
        dialog.dismiss();
        activity.downloadVideo(activity.scVideo);
        break;
      case 2:
        dialog.dismiss();
        activity.saveFavorite(FavoriteRequest.createVideoFavorite(activity.currentUser.getUid(), activity.newsFeed, activity.scVideo), activity.newsFeed);
        break;
      case 3:
        dialog.dismiss();
        activity.showDeleteDialog();
        break;
      case 4:
        dialog.dismiss();
        break;
    }
  }
}
