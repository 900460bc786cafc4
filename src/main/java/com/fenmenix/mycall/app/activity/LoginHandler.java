/*
 * Handler for LoginMainActivity that reacts only to message 0, the code AppReadyWaitThread sends,
 * by calling routeByLoginState; other codes are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
	final LoginMainActivity activity;

	LoginHandler(LoginMainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {

		case 0: {

			activity.routeByLoginState();
			break;
		}
		default:
			break;
		}
	}
}
