package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;

class ShowKeyboardPanelRunnable implements Runnable {
   final GroupChatMsgActivity activity;

   ShowKeyboardPanelRunnable(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   /**
    * Keeps moreLayout visible for the keyboard state but hides the grid and faces, and shows the
    * keyboard icon.
    */
   @Override
   public void run() {
      this.activity.moreImage.setImageResource(R.drawable.icon_add_img_more1);
      this.activity.speechImage.setImageResource(R.drawable.icon_btn_keyboard);
      this.activity.moreLayout.setVisibility(0);
      this.activity.refreshNewMsgCount.setVisibility(0);
      this.activity.moreGrid.setVisibility(8);
      this.activity.faceView.setVisibility(8);
   }
}
