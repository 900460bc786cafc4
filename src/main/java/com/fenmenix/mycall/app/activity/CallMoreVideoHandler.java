/*
 * Applies UI changes that the call threads request by message code, running on the handler's
 * looper. Code 1 updates the call timer and reposts itself every second, and code 2 adds a video
 * view for the entity carried in obj. Code 4 locks the hang-up button and turns off the exit hint,
 * and code 3 reverses both.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.CallMoreStateEntity;

class CallMoreVideoHandler extends Handler {

    final CallMoreVideoActivity activity;


    CallMoreVideoHandler(CallMoreVideoActivity phonesession) {
        this.activity = phonesession;
    }


    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: // '\001'
                // The tick loop ends once timerStopped is set, because no further message 1 is
                // queued.
                if (!activity.timerStopped) {
                    long timer = System.currentTimeMillis() - activity.startTime;
                    // 0x36ee80 is 3,600,000 ms, one hour; both branches format the text the same
                    // way.
                    if (timer < 0x36ee80L) {
                        activity.timerText.setText(IUtil.formatMillis(timer));
                    } else {
                        activity.timerText.setText(IUtil.formatMillis(timer));
                    }
                    activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1),
                            1000L);
                }
                break;
            case 3:
                activity.exitHintEnabled = true;
                activity.hangUpButton.setClickable(true);
                activity.hangUpButton
                        .setBackgroundResource(R.drawable.activity_voice_call_finish_select);
                break;
            case 4:// '\004'
                activity.exitHintEnabled = false;
                activity.hangUpButton.setClickable(false);
                activity.hangUpButton
                        .setBackgroundResource(R.drawable.call_finish_button_no_enabled);
                break;
            case 2: // '\002'
                // obj must be a CallMoreStateEntity, as CallMoreVideoStartThread sends it.
                CallMoreStateEntity entity = (CallMoreStateEntity) message.obj;
                activity.addVideoView(entity);
                break;
        }
    }

}
