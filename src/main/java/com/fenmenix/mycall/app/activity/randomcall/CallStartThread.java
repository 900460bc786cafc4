/*
 * Places the outgoing session call on its own thread, and only when the matched user's calling
 * flag is "0". The user id is normalized as a phone number and formatted into a call URI by Mtc.
 * The session id returned by Mtc_SessCall is stored in activity.sessionId, where later termination
 * code reads it.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import com.fenmenix.mycall.app.module.call.CommonUtils;
import com.fenmenix.mycall.app.randomcall.RandomCallUser;
import com.zenrimex.lemon.Mtc;

class CallStartThread extends Thread {
    final RandomCallActivity activity;
    final RandomCallUser user;

    CallStartThread(RandomCallActivity activity, RandomCallUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        if ("0".equals(user.getCalling())) {
            String number = CommonUtils.normalizePhone(user.getUid());
            String uri = Mtc.Mtc_UriFormatX(number, false);
            activity.sessionId = Mtc.Mtc_SessCall(uri, null, true, false, true, true);
            if (activity.sessionId == -1) {
            }
        }
    }
}
