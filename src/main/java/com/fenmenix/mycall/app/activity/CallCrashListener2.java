/*
 * Hang-up callback that logs, terminates the activity's session with code 0, reports termination
 * to the activity, clears the global in-calling flag and finishes the activity, in that order.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.service.HangUpListener;
import com.zenrimex.lemon.Mtc;

class CallCrashListener2 implements HangUpListener {

	final CallVideoActivity activity;

	CallCrashListener2(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHangUp() {
		DebugLog.logInfo("CallVideoActivity", "程序崩溃了_挂电话！！！");
		Mtc.Mtc_SessTerm(activity.sessionId, 0, "挂断");
		activity.onTermed(activity.sessionId, 0);
		CallManager.setInCalling(false);
		activity.finish();
	}
}
