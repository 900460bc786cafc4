/*
 * Shows the more layout with refreshNewMsgCount visible and a keyboard icon on the voice button.
 * The grid and face panel are hidden, and the more icon is reset to idle.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;

class ShowKeyboardPanelRunnable implements Runnable {
   final GroupChatMsgActivity activity;

   ShowKeyboardPanelRunnable(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.moreImage.setImageResource(R.drawable.icon_add_img_more1);
      this.activity.speechImage.setImageResource(R.drawable.icon_btn_keyboard);
      this.activity.moreLayout.setVisibility(View.VISIBLE);
      this.activity.refreshNewMsgCount.setVisibility(View.VISIBLE);
      this.activity.moreGrid.setVisibility(View.GONE);
      this.activity.faceView.setVisibility(View.GONE);
   }
}
