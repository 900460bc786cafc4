/*
 * Hang-up confirmation that interrupts the call in the activity, sets callState to 14, terminates
 * the session with code 2 and reports termination with reason 2.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.zenrimex.lemon.Mtc;

class HangUpConfirmListener implements DialogInterface.OnClickListener {

	final CallVideoActivity activity;

	HangUpConfirmListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onCallInterrupted();
		activity.callState = 14;
		Mtc.Mtc_SessTerm(activity.sessionId, 2, "挂断");
		activity.onTermed(activity.sessionId, 2);
	}
}
