/*
 * Dialog button handler that dismisses the dialog and answers the pending session update on
 * sessionId with the accept flag set to false.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.zenrimex.lemon.Mtc;

class RejectUpdateDialogListener implements DialogInterface.OnClickListener {

	final CallVideoActivity activity;

	RejectUpdateDialogListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Mtc.Mtc_SessUpdateRsp(activity.sessionId, true, false);
	}
}
