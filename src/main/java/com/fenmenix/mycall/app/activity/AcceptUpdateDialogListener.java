/*
 * Dialog button handler that dismisses the dialog, then answers the pending session update on the
 * activity's sessionId with the accept flag set to true.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.zenrimex.lemon.Mtc;

class AcceptUpdateDialogListener implements DialogInterface.OnClickListener {

	final CallVideoActivity activity;

	AcceptUpdateDialogListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Mtc.Mtc_SessUpdateRsp(activity.sessionId, true, true);
	}
}
