/*
 * Turns the result codes sent by CacheClearRunnable into toasts on the thread whose Looper this
 * handler belongs to. Code 1 shows the success text, 0 the failure text, and any other code is
 * ignored.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenmenix.mycall.R;

/***
 * 缓存清空handler
 * 
 * 
 */
class CacheClearHandler extends Handler {

	final SettingDetailActivity activity;

	CacheClearHandler(SettingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.getApplicationContext(), 
					activity.getResources().getString(R.string.setting_qingchuhuancunshibai),
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(activity.getApplicationContext(), 
					activity.getResources().getString(R.string.setting_qingchuhuancunchenggong),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
