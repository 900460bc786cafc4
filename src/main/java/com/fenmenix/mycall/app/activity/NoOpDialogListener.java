/*
 * Dialog click listener whose handler is empty. The stored activity reference is never read.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
   final GroupChatMsgActivity activity;

   NoOpDialogListener(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
