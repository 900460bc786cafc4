/*
 * Handles a hang-up notification from the call service: it logs the event, hangs up every call the
 * activity holds, and then closes that activity.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.service.HangUpListener;

class CallCrashListener implements HangUpListener {
    final CallMoreVideoActivity activity;

    CallCrashListener(CallMoreVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHangUp() {
        DebugLog.logInfo("CallMoreVideoActivity", "程序崩溃了_挂电话！！！");
        activity.hangUpAllCalls();
        activity.finish();
    }
}
