/*
 * Dials each member of the activity's user list off the UI thread for a multi-party video call.
 * Handler message 4 is sent before the loop and message 3 after it, which disable and then
 * re-enable the hang-up button. Each started call's id is stored on the call-state entity whose
 * user uid matches. A failed call reports state 3 through updateCallState.
 */
package com.fenmenix.mycall.app.activity;

import android.text.TextUtils;

import com.fenmenix.mycall.app.module.call.CommonUtils;
import com.fenmenix.mycall.entity.CallMoreStateEntity;
import com.zenrimex.lemon.Mtc;

// 拨打电话
class CallMoreVideoCallThread extends Thread {

    final CallMoreVideoActivity activity;


    CallMoreVideoCallThread(CallMoreVideoActivity phonecall) {
        this.activity = phonecall;
    }


    @Override
    public void run() {
        activity.handler.sendEmptyMessage(4);
        for (int i = 0; i < activity.user.size(); i++) {
            String phone = activity.user.get(i).getUid();
            if (TextUtils.isEmpty(phone))
                continue;
            String account = CommonUtils.normalizePhone(phone);
            String uri = Mtc.Mtc_UriFormatX(account, false);
            if (TextUtils.isEmpty(uri))
                continue;
            int callId = Mtc.Mtc_SessCall(uri, null, true, true, false,
                    false);
            // A result of -1 means the call did not start, and no entity's call id is changed.
            if (callId != -1) {
                for (CallMoreStateEntity entity : activity.callStates) {
                    if (phone.equals(entity.getUserInfoEntity().getUid())) {
                        entity.setCallId(callId);
                        break;
                    }
                }
            } else {
                activity.updateCallState(callId, 3);
            }
        }
        activity.handler.sendEmptyMessage(3);
    }

}
