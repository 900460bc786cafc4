/*
 * Receives a shield action result and passes the code and message to a ShieldResultRunnable on the
 * activity's UI thread.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.ActionResultCallback;
import com.fenmenix.mycall.widget.LoadingDialog;

class ShieldResultCallback implements ActionResultCallback {

	final ContactInfoActivity activity;

	final LoadingDialog dialog;

	ShieldResultCallback(ContactInfoActivity contactInfoActivity, LoadingDialog dialog) {
		activity = contactInfoActivity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(final int operationCode, final String message) {
		// runOnUiThread keeps the dialog update on the UI thread.
		activity.runOnUiThread(new ShieldResultRunnable(this, operationCode, message));
	}
}
