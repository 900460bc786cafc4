/*
 * Deletes the activity's newsFeed message through the contact manager. This happens only when the
 * feed exists, has a message id, and its uid matches the current user's uid (ignoring case);
 * otherwise the click does nothing.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.DialogInterface;

class RemoveMessageClickListener implements DialogInterface.OnClickListener {
  final VideoPlayerActivity activity;

  RemoveMessageClickListener(VideoPlayerActivity videoViewActivity) {
    activity = videoViewActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (activity.newsFeed != null && activity.newsFeed.hasMsgId() && activity.newsFeed.getUid().equalsIgnoreCase(activity.currentUser.getUid())) {
      this.activity.getContactManager().removeMessage(this.activity.newsFeed.getMsgid(), -1, this.activity.newsFeed);
    }
  }
}
