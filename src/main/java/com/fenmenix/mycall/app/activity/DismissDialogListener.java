/*
 * Dialog button handler that dismisses the dialog and leaves the call screen and session
 * untouched.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final CallVideoActivity activity;

	DismissDialogListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
