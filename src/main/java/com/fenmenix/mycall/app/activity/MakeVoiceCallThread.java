/*
 * Background thread that turns the phone number into a call URI and starts a voice-only session. A
 * sessionId of -1 means the call failed, and it is reported with reason 3.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.call.CommonUtils;
import com.zenrimex.lemon.Mtc;

class MakeVoiceCallThread extends Thread {

	final CallVoiceActivity activity;

	MakeVoiceCallThread(CallVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String callUri = Mtc.Mtc_UriFormatX(
				CommonUtils.normalizePhone(activity.phoneNumber), false);
		activity.sessionId = Mtc.Mtc_SessCall(callUri, null, true, false, false,
				false);
		if (activity.sessionId == -1) {
			activity.onTermed(activity.sessionId, 3);
		}
	}
}
