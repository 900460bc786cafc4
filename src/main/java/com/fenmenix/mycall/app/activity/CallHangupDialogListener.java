/*
 * Dialog button handler that hangs up the current call: it notifies the activity through
 * onCallInterrupted, sets callState to 14, terminates the Mtc session with reason 2 and reports
 * the end through onTermed with that same reason.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.zenrimex.lemon.Mtc;

class CallHangupDialogListener  implements DialogInterface.OnClickListener
{
  final CallVoiceActivity activity;

  CallHangupDialogListener(CallVoiceActivity paramCallVoiceActivity)
  {
    activity =paramCallVoiceActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.onCallInterrupted();
    // Set before onTermed runs, so anything it reads from callState already shows 14.
    this.activity.callState = 14;
    Mtc.Mtc_SessTerm(this.activity.sessionId, 2, "挂断");
    this.activity.onTermed(this.activity.sessionId, 2);
  }
}
