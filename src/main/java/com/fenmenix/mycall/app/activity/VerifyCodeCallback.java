/*
 * Reports the result of sending a verification code in the loading dialog. On success it also
 * sends message 101 to the activity's handler to start the resend countdown.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ResultCallback;

class VerifyCodeCallback implements ResultCallback {
    final RegisterUserActivity activity;

    VerifyCodeCallback(RegisterUserActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResult(boolean success, Object object) {
        // Both branches act only while the dialog exists and is showing; on success with no dialog
        // showing, the countdown is not started either. On failure, object must be the error
        // String.
        if (success) {
            if (this.activity.loadingDialog7 != null && this.activity.loadingDialog7.isShowing()) {
                this.activity.loadingDialog7.showResult(true, this.activity.getResources().getString(R.string.dialog_send_success), 1000);
                this.activity.handler.sendEmptyMessage(101);
            }
        } else if (this.activity.loadingDialog7 != null && this.activity.loadingDialog7.isShowing()) {
            this.activity.loadingDialog7.showResult(false, (String) object, 1000);
        }
    }
}
