/*
 * Receives a friend-action result and passes only the operation code to a FriendRequestUiRunnable
 * on the activity's UI thread; the message and contact are dropped.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.FriendActionCallback;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LoadingDialog;

class AddFriendProgressCallback implements FriendActionCallback {

	final ContactInfoActivity activity;

	/**
	 * Kept so the runnable built below can reach the loading dialog through this callback.
	 */
	final LoadingDialog dialog;

	AddFriendProgressCallback(ContactInfoActivity contactInfoActivity, LoadingDialog dialog) {
		activity = contactInfoActivity;
		this.dialog = dialog;
	}

	@Override
	public void onFriendResult(final int operationCode, final String message,
			final UserInfoTable contact) {
		// runOnUiThread runs the runnable at once on the UI thread, or posts it there from any
		// other thread, so views are only touched on the UI thread.
		activity.runOnUiThread(new FriendRequestUiRunnable(this, operationCode));
	}
}
