/*
 * Handler that stops the RingtonePlayer carried in a message's obj; RingtonePlayer posts these
 * messages for timed playback.
 */
package com.fenmenix.mycall.app.module.call;

import android.os.Handler;
import android.os.Message;

final class RingtoneStopHandler extends Handler {
    @Override
    public void handleMessage(Message message) {
        RingtonePlayer player = (RingtonePlayer) (message.obj);
        player.stop();
    }
}
