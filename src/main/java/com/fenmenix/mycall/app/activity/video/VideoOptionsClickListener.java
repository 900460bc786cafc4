/*
 * Handles items 0 to 4 of a video options list. 0 shares to a message when the video has an id; 1
 * downloads; 2 saves a favorite from the current user, newsFeed and video; 3 reports the newsFeed
 * message; 4 just closes.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.net.FavoriteRequest;

class VideoOptionsClickListener implements DialogInterface.OnClickListener {
  final VideoPlayerActivity activity;

  VideoOptionsClickListener(VideoPlayerActivity videoPlayerActivity) {
    activity = videoPlayerActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        if (activity.scVideo.hasVideoId()) {
          activity.shareToMessage(15, 48);
        }
        dialog.dismiss();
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
        // Reporting reads newsFeed directly with no null check, so this item expects a feed to be
        // present, unlike RemoveMessageClickListener, which checks first.
        IUtil.reportMessage(this.activity, this.activity.newsFeed.getMsgid());
        break;
      case 4:
        dialog.dismiss();
        break;
    }
  }
}
