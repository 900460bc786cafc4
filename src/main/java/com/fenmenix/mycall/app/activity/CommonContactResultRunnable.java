/*
 * Applies a common-contact flag change on the UI thread: code 11 is success and code 12 is
 * failure.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.google.gson.Gson;

class CommonContactResultRunnable implements Runnable {

	final CommonContactResultCallback outer;

	final int operationCode;

	final String message;

	CommonContactResultRunnable(CommonContactResultCallback commonContactResultCallback,
			int operationCode, String message) {
		outer = commonContactResultCallback;
		this.operationCode = operationCode;
		this.message = message;
	}

	@Override
	public void run() {
		switch (operationCode) {
			case 11:
				outer.dialog.showResult(true, message, 1000);
				// The flag is written into the friend mark, then the mark is serialised with Gson
				// into friendMarkJson, so the object and its JSON copy agree.
				outer.contact.getFriendMark().setIsCommonContact(outer.isCommon);
				final String json = new Gson().toJson(outer.contact.getFriendMark());
				outer.contact.setFriendMarkJson(json);
				// The icon follows the stored flag: 1 shows it, and any other value makes it
				// INVISIBLE, so it still takes up its layout space.
				if (outer.contact.getFriendMark().getIsCommonContact() == 1) {
					outer.activity.commonContactIcon.setVisibility(View.VISIBLE);
				} else {
					outer.activity.commonContactIcon.setVisibility(View.INVISIBLE);
				}
				break;
			// On failure the contact and icon are left unchanged; only the message is shown.
			case 12:
				outer.dialog.showResult(false, message, 1000);
				break;
		}
	}
}
