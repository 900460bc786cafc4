/*
 * Turns message codes into updates on the group chat screen. 102 and 103 show and hide warnBar.
 * 104 shows the recording countdown. 106, 107 and 108 update, add or remove the GroupChatMsgTable
 * carried in msg.obj. 109 refreshes the top new-message count. Other codes are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenmenix.mycall.db.GroupChatMsgTable;

class RecordStateHandler extends Handler {
   final GroupChatMsgActivity activity;

   RecordStateHandler(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 102:
         // Visibility 0 is View.VISIBLE, so warnBar is changed only when it is not already in the
         // target state.
         if(this.activity.warnBar.getVisibility() != 0) {
            this.activity.warnBar.setVisibility(View.VISIBLE);
         }
         break;
      case 103:
         if(this.activity.warnBar.getVisibility() == 0) {
            this.activity.warnBar.setVisibility(View.INVISIBLE);
         }
         break;
      case 104:
         // show the remaining recording seconds and count down once per second
         StringBuilder text = new StringBuilder();
         // Builds "本次录音剩余" plus pageSize plus "s". For example, with pageSize 10 it shows "…10s",
         // and pageSize then drops to 9.
         text.append("本次录音剩余");
         text.append(this.activity.pageSize);
         text.append('s');
         this.activity.warnText.setText(text.toString());
         if(this.activity.warnBar.getVisibility() != 0) {
            this.activity.warnBar.setVisibility(View.VISIBLE);
         }

         this.activity.pageSize--;
         // Schedules code 105 on recordHandler one second later, which paces the countdown per
         // second.
         this.activity.recordHandler.sendEmptyMessageDelayed(105, 1000L);
         break;
      case 106:
         // msg.obj must be a GroupChatMsgTable, or this cast throws.
         GroupChatMsgTable updated = (GroupChatMsgTable)msg.obj;
         this.activity.updateMessage(updated);
         break;
      case 107:
         GroupChatMsgTable incoming = (GroupChatMsgTable)msg.obj;
         this.activity.addIncomingMessage(incoming);
         break;
      case 108:
         GroupChatMsgTable removed = (GroupChatMsgTable)msg.obj;
         this.activity.removeMessage(removed);
         break;
      case 109:
         this.activity.updateTopNewMsgCount();
         break;
      default:
         return;
      }

   }
}
