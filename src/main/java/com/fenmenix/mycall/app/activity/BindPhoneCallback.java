/*
 * Handles the server's reply to a phone-binding request. A success code of "200" shows a success
 * result in the loading dialog and stores the number on the activity. It then schedules
 * DelayedFinish, which syncs and closes the screen one second later. Other replies show a failure
 * message in the dialog.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.LoadingDialog;

class BindPhoneCallback implements ApiCallback {

	BindPhoneCallback(UpdatePhoneActivity activity, LoadingDialog dialog, String phone) {
		this.activity = activity;
		this.dialog = dialog;
		this.phone = phone;
	}

	final UpdatePhoneActivity activity;
	private final LoadingDialog dialog;
	private final String phone;

	@Override
	public void callBack(int flag, HttpRequest2 request, Object result) {
		// A nonzero flag means the request itself failed. In that case result is cast to a String
		// and shown as a toast after the dialog is dismissed.
		if (flag == 0) {
			if (result != null) {
				BaseEntity baseResult = (BaseEntity) result;
				if (baseResult.getCode().equals("200")) {
					dialog.showResult(true, activity.getResources().getString(R.string.dialog_bind_success), 1000);
					activity.savePhoneInfo(phone);
					// The same 1000 ms as the success result's display time, so the screen closes
					// as the result disappears.
					new Handler().postDelayed(new DelayedFinish(this), 1000L);
				} else {
					dialog.showResult(false, baseResult.getMessage(), 1000);
				}
			} else {
				dialog.showResult(false, activity.getResources().getString(R.string.dialog_bind_fail), 1000);
			}
		} else {
			dialog.dismiss();
			Toast.makeText(activity, (String) result, Toast.LENGTH_SHORT).show();
		}
	}
}
