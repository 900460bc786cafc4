/*
 * Drives the on-screen call timer. Each message with what 0 recomputes the elapsed time from
 * activity.callStartMs, shows it through RandomCallActivity.formatDuration, and queues the next
 * message one second later on activity.durationHandler. Once activity.timerStopped is set, no
 * further message is queued, so the loop ends.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.os.Handler;
import android.os.Message;

class CallDurationHandler extends Handler {
    final RandomCallActivity activity;

    CallDurationHandler(RandomCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (!activity.timerStopped) {
                    activity.callDurationMs = System.currentTimeMillis() -
                            activity.callStartMs;
                    if (activity.callDurationMs < 3600000) {
                        activity.timerText
                                .setText(RandomCallActivity.formatDuration(activity.callDurationMs));
                    } else {
                        activity.timerText
                                .setText(RandomCallActivity.formatDuration(activity.callDurationMs));
                    }
                    // Elapsed time is measured from the start on each tick rather than summed, so
                    // a late message does not make the shown time drift.
                    activity.durationHandler.sendMessageDelayed(activity.durationHandler
                            .obtainMessage(0), 1000);
                }
                break;
        }
    }
}
