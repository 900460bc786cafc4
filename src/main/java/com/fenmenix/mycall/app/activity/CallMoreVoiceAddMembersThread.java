/*
 * Dials members added to an ongoing multi-party voice call off the UI thread, with messages 4 and
 * 3 disabling and re-enabling the finish button around the loop. Each member with a non-empty uid
 * gets a new call-state entity, registered in callEntities and in callUsers. Message 1 then
 * refreshes the list.
 */
package com.fenmenix.mycall.app.activity;

import android.text.TextUtils;

import com.fenmenix.mycall.app.module.call.CommonUtils;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallMoreStateEntity;
import com.zenrimex.lemon.Mtc;

import java.util.List;

// 新加入的电话
class CallMoreVoiceAddMembersThread extends Thread {
    final CallMoreVoiceActivity activity;
    final List members;


    CallMoreVoiceAddMembersThread(CallMoreVoiceActivity phonesession,
                                  List list) {
        this.activity = phonesession;
        this.members = list;
    }


    @Override
    public void run() {
        activity.handler.sendEmptyMessage(4);
        // The list must hold UserInfoTable rows, because any other element makes the cast below
        // throw ClassCastException.
        List aMembers = (List<UserInfoTable>)members;
        for (Object aObject: aMembers) {
            UserInfoTable tab = (UserInfoTable)aObject;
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
            CallMoreStateEntity entity = new CallMoreStateEntity();
            entity.setUserInfoEntity(tab);
            entity.setCallId(callId);
            entity.setCallState(1);
            entity.setSilence(false);
            // The new member goes before the last two entries, so those two always stay at the end
            // of the list.
            activity.callEntities.add(activity.callEntities.size() - 2, entity);// 添加到集合中
            activity.callUsers.put(callId, tab);
        }

        activity.handler.sendMessage(activity.handler.obtainMessage(1));
        activity.handler.sendEmptyMessage(3);
    }
}
