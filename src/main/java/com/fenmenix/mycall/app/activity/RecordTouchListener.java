/*
 * On move or up events, unless a call is in progress, hides the keyboard and switches to input
 * mode 0. It returns false so the touch is not consumed and the view still handles it. Down events
 * are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener {
   final GroupChatMsgActivity activity;

   RecordTouchListener(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      case MotionEvent.ACTION_MOVE:
         if(!this.activity.isCallInProgress()) {
            this.activity.hideKeyboard();
            this.activity.setInputMode(0);
         }
         break;
      case MotionEvent.ACTION_UP:
         if(!this.activity.isCallInProgress()) {
            this.activity.hideKeyboard();
            this.activity.setInputMode(0);
         }
      }

      return false;
   }
}
