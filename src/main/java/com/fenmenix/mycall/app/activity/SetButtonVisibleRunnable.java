/*
 * Shows or hides rightButton according to the flag. Each time it is shown, a new
 * GroupChatClickListener is attached. Hiding uses INVISIBLE, so the button keeps its layout space.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class SetButtonVisibleRunnable implements Runnable {
   final GroupChatMsgActivity activity;
   final boolean visible;

   SetButtonVisibleRunnable(GroupChatMsgActivity activity, boolean visible) {
      this.activity = activity;
      this.visible = visible;
   }

   @Override
   public void run() {
      if(this.visible) {
         this.activity.rightButton.setVisibility(View.VISIBLE);
         this.activity.rightButton.setOnClickListener(new GroupChatClickListener(this.activity));
      } else {
         this.activity.rightButton.setVisibility(View.INVISIBLE);
      }

   }
}
