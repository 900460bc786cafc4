/*
 * Drives the resend countdown for the verification code button. Each message 101 either shows the
 * remaining seconds on a disabled grey button and schedules the next tick one second later, or,
 * when the count reaches zero, re-enables the button, restores its text and resets the count to 60
 * for the next request.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;

class CountdownHandler extends Handler {

    final ForgetPasswordActivityNew activity;

    CountdownHandler(ForgetPasswordActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101: // 倒计时
                if (activity.countdownSeconds >= 0) {
                    // Example: starting from 60, the button shows 60 down to 1 over sixty ticks,
                    // and the sixty-first tick finds 0 and restores it.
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
                        activity.handler.sendEmptyMessageDelayed(101,
                                1000);
                    }
                }
                break;
        }
    }
}
