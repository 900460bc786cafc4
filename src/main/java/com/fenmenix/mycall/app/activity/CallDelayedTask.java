/*
 * Runnable whose only effect is to call dismissLoading on its CallVoiceActivity, so the call can
 * be posted to a handler.
 */
package com.fenmenix.mycall.app.activity;

class CallDelayedTask
  implements Runnable
{

  final CallVoiceActivity activity;

  CallDelayedTask(CallVoiceActivity paramCallVoiceActivity)
  {
    activity = paramCallVoiceActivity;
  }

  public void run()
  {
    this.activity.dismissLoading();
  }
}
