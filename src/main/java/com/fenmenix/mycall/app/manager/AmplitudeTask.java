/*
 * Timer task that, while the owner's recorder exists, posts message 2 so AudioHandler reports an
 * amplitude level.
 */
package com.fenmenix.mycall.app.manager;

import java.util.TimerTask;

public class AmplitudeTask extends TimerTask
{
  final VoicePlayer owner;

  public AmplitudeTask(VoicePlayer paramVoicePlayer)
  {
    this.owner = paramVoicePlayer;
  }

  public void run()
  {
    if ((this != null) && (owner.recorder != null)) {
      owner.handler.sendEmptyMessage(2);
    }
  }
}
