/*
 * Thread that decides whether call audio goes to the speakerphone and applies the choice through
 * the activity's AudioManager. A plugged headset always turns the speaker off. Otherwise the
 * speaker is on when the relevant speaker button is selected, or whenever videoAdded is set
 * outside the more view.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.manager.DebugLog;

class SpeakerRouteThread extends Thread
{

  final CallVoiceActivity activity;

  SpeakerRouteThread(CallVoiceActivity paramCallVoiceActivity)
  {
    this.activity = paramCallVoiceActivity;
  }

  public void run()
  {
    boolean spk = false;
    if(this.activity.inMoreView) {
      // With inMoreView set, moreSpeakerLayout's selected state decides; a null headsetReceiver
      // counts as unplugged.
      spk = this.activity.moreSpeakerLayout.isSelected() && (this.activity.headsetReceiver == null || !this.activity.headsetReceiver.plugged);
    } else {
      if(this.activity.videoAdded) {
        spk = this.activity.headsetReceiver == null || !this.activity.headsetReceiver.plugged;
      } else {
        spk = this.activity.speakerLayout.isSelected() && (this.activity.headsetReceiver == null || !this.activity.headsetReceiver.plugged);
      }
    }

    DebugLog.logInfo("CallVoiceActivity", "audioManager == null?" + (this.activity.audioManager == null));
    this.activity.audioManager.setSpeakerphoneOn(spk);
  }
}
