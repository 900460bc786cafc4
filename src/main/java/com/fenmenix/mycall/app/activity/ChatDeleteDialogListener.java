/*
 * Dialog button handler bound to one ChatMsgTable row. It ignores the button index, hands that row
 * to the activity's resendMessage, and does not dismiss the dialog itself.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.db.ChatMsgTable;

class ChatDeleteDialogListener implements DialogInterface.OnClickListener
{
  final ChatMsgTable table;
  final ChatMessageActivity activity;

  ChatDeleteDialogListener(ChatMessageActivity paramChatMessageActivity, ChatMsgTable paramChatMsgTable)
  {
    this.activity =paramChatMessageActivity;
    this.table = paramChatMsgTable;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Resends the message captured when the dialog was built.
    this.activity.resendMessage(this.table);
  }
}
