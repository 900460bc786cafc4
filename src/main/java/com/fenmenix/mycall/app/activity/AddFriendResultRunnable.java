/*
 * Applies an add-friend result on the UI thread: code 4 is success and code 5 is failure. Any
 * other code does nothing, and the dialog is left as it is.
 */
package com.fenmenix.mycall.app.activity;

import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.db.UserInfoTable;

class AddFriendResultRunnable implements Runnable {

	final AddFriendResultCallback outer;

	final int operationCode;

	final UserInfoTable contact;

	final String message;

	AddFriendResultRunnable(AddFriendResultCallback addFriendResultCallback, int operationCode,
			UserInfoTable contact, String message) {
		outer = addFriendResultCallback;
		this.operationCode = operationCode;
		this.contact = contact;
		this.message = message;
	}

	@Override
	public void run() {
		switch (operationCode) {
			case 4:
				// On success the dialog shows for 1000 and an accepted message is sent using the
				// requested contact's uid and phone.
				outer.dialog.showResult(true, outer.activity.getResources().getString(R.string.dialog_add_success), 1000);
				MessageManager.sendFriendAcceptedMessage(outer.contact.getUid(),
						outer.contact.getPhone());
				// userInfo is replaced before loadFriendStatus and bindUi, so both of them read
				// the returned contact.
				outer.activity.userInfo = contact;
				outer.activity.loadFriendStatus();
				outer.activity.bindUi();
				break;
			case 5:
				// The button is made clickable again so the user can retry after a failure.
				outer.activity.addFriendButton.setClickable(true);
				// A null or empty server message falls back to the generic failure string.
				if (TextUtils.isEmpty(message)) {
					outer.dialog.showResult(false, outer.activity.getResources().getString(R.string.dialog_add_fail), 1000);
				} else {
					outer.dialog.showResult(false, message, 1000);
				}
				break;
		}
	}
}
