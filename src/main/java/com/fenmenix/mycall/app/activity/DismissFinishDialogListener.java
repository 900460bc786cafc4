/*
 * Dialog button handler that dismisses the dialog first and then finishes the video call activity,
 * without touching the session.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DismissFinishDialogListener implements DialogInterface.OnClickListener {

	final CallVideoActivity activity;

	DismissFinishDialogListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
