/*
 * Dialog button handler that dismisses the dialog, saves a call record with code 2 and then
 * finishes the video call activity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class HangUpDialogListener implements DialogInterface.OnClickListener {

	final CallVideoActivity activity;

	HangUpDialogListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.saveCallRecord(2);
		activity.finish();
	}
}
