/*
 * Counts activity.matchCountdownMs down by 20 ms per message and mirrors the value on the match
 * progress bar, queuing another message with what 1 every 20 ms. When the count is zero or below,
 * pending what-1 messages are removed instead; starting from 100, five messages reach 0 and the
 * sixth stops the loop.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.os.Handler;
import android.os.Message;

class CallTimerHandler extends Handler {
    final RandomCallActivity activity;

    CallTimerHandler(RandomCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.matchCountdownMs <= 0) {
            activity.timerHandler.removeMessages(1);
        } else {
            activity.matchCountdownMs -= 20;
            activity.matchProgressBar.setProgress(activity.matchCountdownMs);
            activity.timerHandler.sendEmptyMessageDelayed(
                    1, 20L);
        }
    }
}
