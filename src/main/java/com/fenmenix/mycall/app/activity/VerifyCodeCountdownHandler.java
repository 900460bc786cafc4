/*
 * Drives the resend button's countdown through message 101. Each message shows the remaining
 * seconds, decrements countdownSeconds and reposts itself 1000 ms later. When the count reaches
 * zero, the button is enabled again and the count goes back to 60.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;

class VerifyCodeCountdownHandler extends Handler {
    final RegisterUserActivity activity;

    VerifyCodeCountdownHandler(RegisterUserActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // Negative values are ignored, which ends the chain without touching the button.
                if (this.activity.countdownSeconds >= 0) {
                    if (this.activity.countdownSeconds == 0) {
                        this.activity.sendCodeBtn.setEnabled(true);
                        this.activity.sendCodeBtn.setTextColor(this.activity.getResources().getColor(R.color.white));
                        this.activity.sendCodeBtn.setText(this.activity.getResources().getString(R.string.get_verify_code));
                        this.activity.sendCodeBtn.setBackgroundResource(R.drawable.bg_authcode1);
                        // Nothing is posted after this reset, so the chain stops here. Starting
                        // from 60, the button shows (60) down to (1), and the 61st message
                        // restores it.
                        this.activity.countdownSeconds = 60;
                        return;
                    }
                    this.activity.sendCodeBtn.setEnabled(false);
                    this.activity.sendCodeBtn.setTextColor(this.activity.getResources().getColor(R.color.grey));
                    this.activity.sendCodeBtn.setText(this.activity.getResources().getString(R.string.reget_verify_code) + "(" + this.activity.countdownSeconds + ")");
                    this.activity.sendCodeBtn.setBackgroundResource(R.drawable.bg_authcode2);
                    RegisterUserActivity registerUserActivity = this.activity;
                    registerUserActivity.countdownSeconds--;
                    // Each message schedules the next, so a single send of 101 runs the whole
                    // countdown.
                    this.activity.handler.sendEmptyMessageDelayed(101, 1000);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
