/*
 * Applies a remark change result on the UI thread: code 13 is success and code 14 is failure.
 */
package com.fenmenix.mycall.app.activity;

import com.google.gson.Gson;

class RemarkResultRunnable implements Runnable {

	final RemarkResultCallback outer;

	final int operationCode;

	final String message;

	RemarkResultRunnable(RemarkResultCallback remarkResultCallback, int operationCode,
			String message) {
		outer = remarkResultCallback;
		this.operationCode = operationCode;
		this.message = message;
	}

	@Override
	public void run() {
		switch (operationCode) {
			case 13:
				outer.dialog.showResult(true, message, 1000);
				// The new remark goes into the friend mark, and the mark is serialised with Gson
				// into friendMarkJson, so both copies match before the name is shown again.
				outer.activity.userInfo.getFriendMark().setRemarkName(outer.remark);
				final String json = new Gson().toJson(outer.activity.userInfo
						.getFriendMark());
				outer.activity.userInfo.setFriendMarkJson(json);
				outer.activity.showRemarkName();
				break;
			// On failure the stored remark is not changed; only the message is shown.
			case 14:
				outer.dialog.showResult(false, message, 1000);
				break;
		}
	}
}
