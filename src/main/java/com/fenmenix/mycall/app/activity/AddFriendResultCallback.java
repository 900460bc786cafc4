/*
 * Receives the result of an add-friend request and passes the code, returned contact and message
 * to an AddFriendResultRunnable on the UI thread.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.FriendActionCallback;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LoadingDialog;

class AddFriendResultCallback implements FriendActionCallback {

	final ContactInfoActivity activity;

	final LoadingDialog dialog;

	/**
	 * The contact the request was made for; the runnable reads its uid and phone, while the
	 * contact passed to onFriendResult becomes the activity's new userInfo.
	 */
	final UserInfoTable contact;

	AddFriendResultCallback(ContactInfoActivity contactInfoActivity, LoadingDialog dialog,
			UserInfoTable contact) {
		activity = contactInfoActivity;
		this.dialog = dialog;
		this.contact = contact;
	}

	@Override
	public void onFriendResult(final int operationCode, final String message,
			final UserInfoTable contact) {
		// The contact argument shadows the field, so the contact returned with the result is the
		// one handed on.
		activity.runOnUiThread(new AddFriendResultRunnable(this, operationCode, contact, message));
	}
}
