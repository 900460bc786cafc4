/*
 * Dialog button handler that only dismisses the dialog; the CallVoiceActivity it holds is not used
 * on click.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
  final CallVoiceActivity activity;

  DialogDismissListener(CallVoiceActivity paramCallVoiceActivity)
  {
    this.activity = paramCallVoiceActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
