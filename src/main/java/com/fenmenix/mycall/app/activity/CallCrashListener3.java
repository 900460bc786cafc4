/*
 * Hang-up listener that ends the call held by a CallVoiceActivity: it logs the session id, cancels
 * the call notification, terminates the session through Mtc and then finishes the activity.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.service.HangUpListener;
import com.zenrimex.lemon.Mtc;

class CallCrashListener3 implements HangUpListener
{

  final CallVoiceActivity activity;

  CallCrashListener3(CallVoiceActivity paramCallVoiceActivity)
  {
    activity = paramCallVoiceActivity;
  }

  @Override
  public void onHangUp()
  {
    DebugLog.logInfo("CallVoiceActivity", "程序崩溃了_挂电话！！！——mCalledId：" + this.activity.sessionId);
    this.activity.cancelCallNotification();
    // Reason code 0 is used here, while CallHangupDialogListener terminates with 2.
    Mtc.Mtc_SessTerm(this.activity.sessionId, 0, "挂断");
    this.activity.finish();
  }
}
