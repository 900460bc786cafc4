/*
 * Places one video call to a single member off the UI thread. Handler message 4 disables the
 * hang-up button before the attempt and message 3 re-enables it after.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Message;

import com.fenmenix.mycall.app.module.call.CommonUtils;
import com.fenmenix.mycall.entity.CallMoreStateEntity;
import com.zenrimex.lemon.Mtc;

/**
 * 开始视频对话
 */
class CallMoreVideoStartThread extends Thread {

    final CallMoreVideoActivity activity;
    final CallMoreStateEntity entity;


    CallMoreVideoStartThread(CallMoreVideoActivity phonesession,
                             CallMoreStateEntity entity) {
        this.activity = phonesession;
        this.entity = entity;
    }


    @Override
    public void run() {
        activity.handler.sendEmptyMessage(4);
        String phone = entity.getUserInfoEntity().getUid();
        phone = CommonUtils.normalizePhone(phone);
        String uri = Mtc.Mtc_UriFormatX(phone, false);
        int callId = Mtc.Mtc_SessCall(uri, null, true, true, false, false);
        // On failure the state is reported through updateCallState. On success the entity gets the
        // call id and state 1 and is posted as message 2, so the handler adds its video view on
        // the UI thread.
        if (callId == -1) {
            activity.updateCallState(callId, 3);
        } else {
            entity.setCallId(callId);
            entity.setCallState(1);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = entity;
            activity.handler.sendMessage(msg);
        }
        activity.handler.sendEmptyMessage(3);
    }

}
