/*
 * Dials every member before a multi-party voice call starts, off the UI thread, between messages 4
 * and 3 that lock and unlock the finish button. Each started call's id is written to every entity
 * whose user uid matches and recorded in callUsers under that id. Message 1 then refreshes the
 * member list.
 */
package com.fenmenix.mycall.app.activity;

import android.text.TextUtils;

import com.fenmenix.mycall.app.module.call.CommonUtils;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallMoreStateEntity;
import com.zenrimex.lemon.Mtc;

// 多方通话开始前，拨打电话
class CallMoreVoiceCallAllThread extends Thread {

    final CallMoreVoiceActivity activity;


    CallMoreVoiceCallAllThread(CallMoreVoiceActivity phonesession) {
        this.activity = phonesession;
    }


    @Override
    public void run() {
        activity.handler.sendEmptyMessage(4);
        for (UserInfoTable tab : activity.members) {
            String phone = tab.getUid();
            if (TextUtils.isEmpty(phone))
                continue;
            phone = CommonUtils.normalizePhone(phone);
            String uri = Mtc.Mtc_UriFormatX(phone, false);
            int callId = Mtc.Mtc_SessCall(uri, null, true, false, false,
                    false);
            if (callId == -1) {
                activity.updateCallState(callId, 3);
                continue;
            }
            for (CallMoreStateEntity entity : activity.callEntities) {
                UserInfoTable userInfo = entity.getUserInfoEntity();
                // Entities without user info are skipped, and every matching entity gets the id,
                // not just the first.
                if (userInfo != null && userInfo.getUid().equals(tab.getUid()))
                    entity.setCallId(callId);
            }

            activity.callUsers.put(callId, tab);
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(1));
        activity.handler.sendEmptyMessage(3);
    }

}
