/*
 * Drives the resend button countdown on UpdatePhoneActivity through message 101. Each message with
 * a positive count disables and greys the button, shows the seconds left, decrements the count and
 * reposts itself one second later. At zero it re-enables the button and resets the count to 60.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;

class VerifyCodeCountdownHandler2 extends Handler {

	VerifyCodeCountdownHandler2(UpdatePhoneActivity activity) {
		this.activity = activity;
	}

	private final UpdatePhoneActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			// Example: from 60 the button shows (60) down to (1), and the 61st message, at zero,
			// restores it. A negative count is ignored.
			if (activity.countdownSeconds >= 0) {
				if (activity.countdownSeconds == 0) {
					activity.sendCodeButton.setEnabled(true);
					activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
					activity.sendCodeButton.setText(activity.getResources().getString(R.string.get_verify_code));
					activity.sendCodeButton.setBackgroundResource(R.drawable.bg_authcode1);
					activity.countdownSeconds = 60;
				} else {
					activity.sendCodeButton.setEnabled(false);
					activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.grey));
					activity.sendCodeButton.setText(activity.getResources().getString(R.string.reget_verify_code) + "(" + activity.countdownSeconds + ")");
					activity.sendCodeButton.setBackgroundResource(R.drawable.bg_authcode2);
					activity.countdownSeconds--;
					activity.handler.sendEmptyMessageDelayed(101, 1000L);
				}
			}

			break;
		}
	}
}
