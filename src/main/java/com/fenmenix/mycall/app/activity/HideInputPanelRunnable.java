/*
 * Returns the input area to its default look. The more and voice buttons get their idle icons, and
 * the more layout, grid, refreshNewMsgCount view and face panel are all set GONE.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;

// 隐藏输入框
class HideInputPanelRunnable implements Runnable {
   final GroupChatMsgActivity activity;

   HideInputPanelRunnable(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.moreImage.setImageResource(R.drawable.icon_add_img_more1);
      this.activity.speechImage.setImageResource(R.drawable.icon_add_img_audio);
      this.activity.moreLayout.setVisibility(View.GONE);
      this.activity.moreGrid.setVisibility(View.GONE);
      this.activity.refreshNewMsgCount.setVisibility(View.GONE);
      this.activity.faceView.setVisibility(View.GONE);
   }
}
