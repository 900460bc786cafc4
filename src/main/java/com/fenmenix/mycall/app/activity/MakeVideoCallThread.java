/*
 * Background thread that normalizes the peer number into a call URI and starts a video session,
 * storing the returned id on the activity.
 */
package com.fenmenix.mycall.app.activity;

import android.text.TextUtils;

import com.fenmenix.mycall.app.module.call.CommonUtils;
import com.zenrimex.lemon.Mtc;

class MakeVideoCallThread extends Thread {

	final CallVideoActivity activity;

	MakeVideoCallThread(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(activity.peerNumber)) {
			String callUri = null;
			callUri = Mtc.Mtc_UriFormatX(
					CommonUtils.normalizePhone(activity.peerNumber), false);
			activity.sessionId = Mtc.Mtc_SessCall(callUri, null, true, true, false,
					false);
			// A failed call, shown by sessionId -1, and an empty peer number are both reported as
			// a termination with reason 3.
			if (activity.sessionId == -1) {
				activity.onTermed(activity.sessionId, 3);
			}
		} else {
			activity.onTermed(activity.sessionId, 3);
		}
	}
}
