/*
 * Receives the result of setting a contact's common-contact flag and passes the code and message
 * to a CommonContactResultRunnable on the UI thread.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.ActionResultCallback;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LoadingDialog;

class CommonContactResultCallback implements ActionResultCallback {

	final ContactInfoActivity activity;

	final LoadingDialog dialog;

	/**
	 * The contact whose flag is changing; the runnable updates its friend mark in place on
	 * success.
	 */
	final UserInfoTable contact;

	/**
	 * The requested flag value, applied only when the result is a success. 1 makes the runnable
	 * show the common icon.
	 */
	final int isCommon;

	CommonContactResultCallback(ContactInfoActivity contactInfoActivity, LoadingDialog dialog,
			UserInfoTable contact, int isCommon) {
		activity = contactInfoActivity;
		this.dialog = dialog;
		this.contact = contact;
		this.isCommon = isCommon;
	}

	@Override
	public void onResult(final int operationCode, final String message) {
		activity.runOnUiThread(new CommonContactResultRunnable(this, operationCode, message));
	}
}
