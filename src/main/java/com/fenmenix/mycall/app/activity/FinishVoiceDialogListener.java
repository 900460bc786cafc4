/*
 * Dialog button handler for the voice call screen that dismisses the dialog and then finishes the
 * activity, leaving the session alone.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class FinishVoiceDialogListener implements DialogInterface.OnClickListener {

	final CallVoiceActivity activity;

	FinishVoiceDialogListener(CallVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
