/*
 * Receives a report action result and passes the code and message to a ReportResultRunnable on the
 * activity's UI thread.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.ActionResultCallback;
import com.fenmenix.mycall.widget.LoadingDialog;

class ReportResultCallback implements ActionResultCallback {

	final ContactInfoActivity activity;

	final LoadingDialog dialog;

	ReportResultCallback(ContactInfoActivity contactInfoActivity, LoadingDialog dialog) {
		activity = contactInfoActivity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(final int operationCode, final String message) {
		// runOnUiThread ensures the dialog and the navigation step run on the UI thread.
		activity.runOnUiThread(new ReportResultRunnable(this, operationCode, message));
	}
}
