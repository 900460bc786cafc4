/*
 * Turns the result of the remote lookup started by CaptureActivity.queryUserInfo into a
 * scan-result message. Type 1 posts the returned user as 300, and type 2 posts the QR error text
 * as 303. Other types post nothing.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.ResultListener;
import com.fenmenix.mycall.db.UserInfoTable;

class ContactQueryCallback implements ResultListener {
	
	final CaptureActivity activity;
	
	ContactQueryCallback(CaptureActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(int type, String msg, Object data) {
		switch (type) {
		case 1:
			Message message = activity.handler.obtainMessage();
			message.what = 300;
			// The cast does not check for null; a null user is turned into an error toast by
			// ScanResultHandler.
			message.obj = (UserInfoTable) data;
			activity.handler.sendMessage(message);
			break;
		case 2:
			message = activity.handler.obtainMessage();
			message.what = 303;
			String errMsg = activity.getResources().getString(
					R.string.contact_qr_error);
			message.obj = errMsg;
			activity.handler.sendMessage(message);
			break;
		}
	}
	
}
