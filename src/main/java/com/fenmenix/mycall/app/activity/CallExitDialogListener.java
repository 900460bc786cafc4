/*
 * Dialog button handler that dismisses the dialog, records the call through recordCall with code
 * 2, and then finishes the CallVoiceActivity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CallExitDialogListener  implements DialogInterface.OnClickListener
{
  final CallVoiceActivity activity;

  CallExitDialogListener(CallVoiceActivity paramCallVoiceActivity)
  {
    this.activity = paramCallVoiceActivity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.recordCall(2);
    this.activity.finish();
  }
}
