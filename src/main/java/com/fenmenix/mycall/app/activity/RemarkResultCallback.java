/*
 * Receives the result of a remark change and passes the code and message to a RemarkResultRunnable
 * on the UI thread.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.ActionResultCallback;
import com.fenmenix.mycall.widget.LoadingDialog;

class RemarkResultCallback implements ActionResultCallback {

	final ContactInfoActivity activity;

	final LoadingDialog dialog;

	/**
	 * The remark that was requested; the runnable stores it only when the change succeeds.
	 */
	final String remark;

	RemarkResultCallback(ContactInfoActivity contactInfoActivity, LoadingDialog dialog,
			String remark) {
		activity = contactInfoActivity;
		this.dialog = dialog;
		this.remark = remark;
	}

	@Override
	public void onResult(final int operationCode, final String message) {
		// runOnUiThread keeps the dialog and name view updates on the UI thread.
		activity.runOnUiThread(new RemarkResultRunnable(this, operationCode, message));
	}
}
