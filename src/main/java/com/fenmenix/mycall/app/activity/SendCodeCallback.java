/*
 * Shows the verification code send result, but only while the activity's loading dialog exists and
 * is showing. Success shows a message and starts the countdown by sending message 101 to the
 * activity's handler; failure shows the description, cast to String.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ResultCallback;

class SendCodeCallback implements ResultCallback {

    final ForgetPasswordActivityNew activity;

    SendCodeCallback(ForgetPasswordActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess, Object description) {
        if (isSuccess) {
            // If the dialog is already closed nothing happens, so the countdown is not started
            // either.
            if (activity.loadingDialog2 != null && activity.loadingDialog2.isShowing()) {
                activity.loadingDialog2.showResult(true,
                        activity.getResources().getString(R.string.dialog_send_success), 1000);
                // 开始倒计时
                activity.handler.sendEmptyMessage(101);
            }
        } else {
            if (activity.loadingDialog2 != null && activity.loadingDialog2.isShowing()) {
                activity.loadingDialog2.showResult(false, (String) description, 1000);
            }
        }
    }
}
