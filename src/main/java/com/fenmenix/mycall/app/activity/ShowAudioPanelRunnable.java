package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;

class ShowAudioPanelRunnable implements Runnable {
   final GroupChatMsgActivity activity;

   ShowAudioPanelRunnable(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   /**
    * Opens the more grid and hides faces; 0 is View.VISIBLE. The speech icon is left unchanged.
    */
   @Override
   public void run() {
      this.activity.moreImage.setImageResource(R.drawable.icon_add_img_more2);
      this.activity.moreLayout.setVisibility(0);
      this.activity.moreGrid.setVisibility(0);
      this.activity.refreshNewMsgCount.setVisibility(8);
      this.activity.faceView.setVisibility(8);
   }
}
