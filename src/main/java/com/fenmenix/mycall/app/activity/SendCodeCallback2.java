/*
 * Receives the result of a verification code request. On success it shows a one-second success
 * result and posts message 101 to the activity's handler. On failure it shows the returned message
 * as a String.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ResultCallback;
import com.fenmenix.mycall.widget.LoadingDialog;

class SendCodeCallback2 implements ResultCallback {

	SendCodeCallback2(UpdatePhoneActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final UpdatePhoneActivity activity;
	private final LoadingDialog dialog;

	@Override
	public void onResult(boolean result, Object data) {
		if (result) {
			// Both the result and the countdown happen only while the dialog is still showing, so
			// a closed dialog leaves the button as it was.
			if (dialog != null && dialog.isShowing()) {
				dialog.showResult(true, activity.getResources().getString(R.string.dialog_send_success), 1000);
				// starts the resend countdown
				activity.handler.sendEmptyMessage(101);
			}
		} else {
			if (dialog != null && dialog.isShowing()) {
				dialog.showResult(false, (String) data, 1000);
			}
		}
	}
}
