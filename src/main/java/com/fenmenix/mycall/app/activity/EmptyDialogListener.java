/*
 * Dialog click listener with an empty body, so pressing its button triggers only the dialog's own
 * default behaviour.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener
{
  final ChatMessageActivity activity;

  EmptyDialogListener(ChatMessageActivity paramChatMessageActivity)
  {
    this.activity = paramChatMessageActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
