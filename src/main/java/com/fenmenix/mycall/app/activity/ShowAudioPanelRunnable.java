/*
 * Opens the extra-options panel. The more icon takes its active image and the more layout and grid
 * become visible. refreshNewMsgCount and the face panel are hidden, and the voice icon is left
 * unchanged.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;

class ShowAudioPanelRunnable implements Runnable {
   final GroupChatMsgActivity activity;

   ShowAudioPanelRunnable(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.moreImage.setImageResource(R.drawable.icon_add_img_more2);
      this.activity.moreLayout.setVisibility(View.VISIBLE);
      this.activity.moreGrid.setVisibility(View.VISIBLE);
      this.activity.refreshNewMsgCount.setVisibility(View.GONE);
      this.activity.faceView.setVisibility(View.GONE);
   }
}
