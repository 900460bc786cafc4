/*
 * Timer task that, while the owner's recorder exists, posts message 1 so AudioHandler reports
 * recording time.
 */
package com.fenmenix.mycall.app.manager;

import java.util.TimerTask;

class ElapsedTask extends TimerTask {
    final VoicePlayer owner;

    ElapsedTask(VoicePlayer paramVoicePlayer) {
        owner = paramVoicePlayer;
    }

    public void run() {
        if ((this != null) && (owner.recorder != null))
            owner.handler.sendEmptyMessage(1);
    }

}
