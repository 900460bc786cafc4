package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.db.GroupChatMsgTable;

class DeleteMessageConfirmListener implements DialogInterface.OnClickListener {
   final GroupChatMsgActivity activity;
   final GroupChatMsgTable table;

   DeleteMessageConfirmListener(GroupChatMsgActivity activity, GroupChatMsgTable table) {
      this.activity = activity;
      this.table = table;
   }

   /**
    * Resends the message that was bound when the dialog was built, whatever button index arrives.
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.resendMessage(table);
   }
}
