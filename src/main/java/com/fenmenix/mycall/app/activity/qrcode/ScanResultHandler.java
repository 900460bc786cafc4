/*
 * Main-thread end of CaptureActivity's scan pipeline, keyed on the message code. 300 opens
 * ContactInfoActivity for a user, 303 shows an error text as a toast, and 304 opens WebActivity
 * with a URL. Each of these dismisses the progress dialog if it is showing and schedules 301 one
 * second later. 301 sets scanEnabled again, so the camera resumes decoding.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.ContactInfoActivity;
import com.fenmenix.mycall.app.activity.WebActivity;
import com.fenmenix.mycall.db.UserInfoTable;

class ScanResultHandler extends Handler {
	
	final CaptureActivity activity;
	
	ScanResultHandler(CaptureActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 300:
			UserInfoTable user = (UserInfoTable) msg.obj;
			// A null user, as ContactQueryCallback can pass on, gets the same error toast as 303.
			if (user != null) {
				Intent intent = new Intent(activity, ContactInfoActivity.class);
				intent.putExtra("data", user);
				activity.startActivity(intent);
			} else {
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.contact_qr_error), Toast.LENGTH_SHORT)
						.show();
			}
			if (null != activity.progressDialog && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			// For one second frames stay ignored, so a code still in view is not decoded again at
			// once.
			sendMessageDelayed(obtainMessage(301),1000);
			break;
		case 301:
			if ( null != activity.progressDialog && activity.progressDialog.isShowing() ){
				activity.progressDialog.dismiss();
			}
			activity.scanEnabled = true;
			break;
		case 303:
			if ( null != activity.progressDialog && activity.progressDialog.isShowing() ){
				activity.progressDialog.dismiss();
			}
			sendMessageDelayed(obtainMessage(301),1000);
			Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_SHORT).show();
			
			break;
		case 304:
			if ( null != activity.progressDialog && activity.progressDialog.isShowing() ){
				activity.progressDialog.dismiss();
			}
			Intent intent = new Intent(activity, WebActivity.class);
			// "urldata" is the key this handler hands WebActivity for the scanned http text.
			intent.putExtra("urldata", (String) msg.obj);
			activity.startActivity(intent);
			
			sendMessageDelayed(obtainMessage(301),1000);
			break;

		default:
			break;
		}
	}
	
}
