/*
 * Returns the input area to its idle look, with idle icons on the more and voice buttons. The more
 * layout, refreshNewMsgCount, grid and face panel are set GONE. The visible result matches
 * HideInputPanelRunnable; only the order of the calls differs.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;

class ResetInputPanelRunnable implements Runnable {
   final GroupChatMsgActivity activity;

   ResetInputPanelRunnable(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.moreImage.setImageResource(R.drawable.icon_add_img_more1);
      this.activity.speechImage.setImageResource(R.drawable.icon_add_img_audio);
      this.activity.moreLayout.setVisibility(View.GONE);
      this.activity.refreshNewMsgCount.setVisibility(View.GONE);
      this.activity.moreGrid.setVisibility(View.GONE);
      this.activity.faceView.setVisibility(View.GONE);
   }
}
