/*
 * Applies UI updates for the multi-party voice screen on the handler's looper, keyed by message
 * code. Code 1 rebuilds the member list, and code 2 updates the connected-time text and reposts
 * itself each second. Code 4 greys out and disables the finish button, and code 3 restores it.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;

class CallMoreVoiceHandler extends Handler {
    final CallMoreVoiceActivity activity;


    CallMoreVoiceHandler(CallMoreVoiceActivity phonesession) {
        this.activity = phonesession;
    }


    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: // '\001'
                activity.refreshMembers();
                break;
            case 2: // '\002'
                // Ticking goes on only while timerRunning is false; setting it true stops the loop
                // because message 2 is not queued again.
                if (!activity.timerRunning) {
                    long mTimer = System.currentTimeMillis() - activity.connectStartTime;
                    // 0x36ee80 is one hour in milliseconds; both branches set the same text.
                    if (mTimer < 0x36ee80L) {
                        activity.timerText.setText(IUtil.formatMillis(mTimer));
                    } else {
                        activity.timerText.setText(IUtil.formatMillis(mTimer));
                    }
                    activity.handler.sendMessageDelayed(
                            activity.handler.obtainMessage(2), 1000L);
                }
                break;
            case 4: // '\004'
                activity.finishButton
                        .setBackgroundResource(R.drawable.call_finish_button_no_enabled);
                activity.finishButton.setClickable(false);
                break;
            case 3:
                activity.finishButton.setClickable(true);
                activity.finishButton
                        .setBackgroundResource(R.drawable.activity_voice_call_finish_select);
                break;
        }
    }

}
