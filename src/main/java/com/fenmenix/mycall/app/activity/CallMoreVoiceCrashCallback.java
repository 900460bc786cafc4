/*
 * HangUpListener for the multi-party voice screen. On onHangUp it logs a message saying the
 * program crashed, then ends all calls through hangUpAll.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.service.HangUpListener;

class CallMoreVoiceCrashCallback implements HangUpListener {

    final CallMoreVoiceActivity activity;


    CallMoreVoiceCrashCallback(CallMoreVoiceActivity phonesession) {
        this.activity = phonesession;
    }


    @Override
    public void onHangUp() {
        DebugLog.logInfo("CallMoreVoiceActivity", "程序崩溃了_挂电话！！！");
        activity.hangUpAll();
    }
}
