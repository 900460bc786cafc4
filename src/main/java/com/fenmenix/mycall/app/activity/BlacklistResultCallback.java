/*
 * Receives a blacklist action result and passes the code and message to a BlacklistResultRunnable
 * on the activity's UI thread.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.ActionResultCallback;
import com.fenmenix.mycall.widget.LoadingDialog;

class BlacklistResultCallback implements ActionResultCallback {

	final ContactInfoActivity activity;

	final LoadingDialog dialog;

	BlacklistResultCallback(ContactInfoActivity contactInfoActivity, LoadingDialog dialog) {
		activity = contactInfoActivity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(final int operationCode, final String message) {
		// runOnUiThread makes sure the dialog is updated only on the UI thread.
		activity.runOnUiThread(new BlacklistResultRunnable(this, operationCode, message));
	}
}
