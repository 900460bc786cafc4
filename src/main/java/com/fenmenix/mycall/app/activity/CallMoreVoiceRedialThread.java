/*
 * Redials one member of a multi-party voice call off the UI thread, reaching the activity through
 * the click listener that created it. Messages 4 and 3 lock and unlock the finish button around
 * the attempt.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.call.CommonUtils;
import com.fenmenix.mycall.entity.CallMoreStateEntity;
import com.zenrimex.lemon.Mtc;

/**
 * 开始通话
 */
class CallMoreVoiceRedialThread extends Thread {

    final CallMoreVoiceItemClickListener owner;
    final CallMoreStateEntity entity;


    CallMoreVoiceRedialThread(CallMoreVoiceItemClickListener aVoiceItemClickListener,
                              CallMoreStateEntity aEntity) {
        this.owner = aVoiceItemClickListener;
        this.entity = aEntity;
    }


    @Override
    public void run() {
        owner.activity.handler.sendEmptyMessage(4);
        String phone = entity.getUserInfoEntity().getUid();
        phone = CommonUtils.normalizePhone(phone);
        String uri = Mtc.Mtc_UriFormatX(phone, false);
        int callId = Mtc.Mtc_SessCall(uri, null, true, false, false, false);
        // On success the entity takes the new call id, is mapped in callUsers, is unmuted and set
        // to state 1, and message 1 redraws the list.
        if (callId == -1) {
            owner.activity.updateCallState(callId, 3);
        } else {
            entity.setCallId(callId);
            owner.activity.callUsers.put(callId, entity.getUserInfoEntity());
            entity.setSilence(false);
            entity.setCallState(1);
            owner.activity.handler.sendMessage(owner.activity.handler
                    .obtainMessage(1));
        }
        owner.activity.handler.sendEmptyMessage(3);
    }

}
