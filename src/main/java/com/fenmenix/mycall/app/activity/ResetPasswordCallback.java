/*
 * Shows the password reset result in the activity's loading dialog for 1000 ms. On success it
 * posts NavigateToLoginRunnable to run after the same delay. On failure it shows the callback data
 * when that is a String and the stock failure text otherwise, e.g. null data gives the stock text.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ResultCallback;

class ResetPasswordCallback implements ResultCallback {

    final ForgetPasswordActivityNew activity;

    ResetPasswordCallback(ForgetPasswordActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess, Object data) {
        if (isSuccess) {
            activity.loadingDialog2.showResult(true,
                    activity.getResources().getString(R.string.password_resetting_success), 1000);
            new Handler().postDelayed(new NavigateToLoginRunnable(this), 1000);
        } else {
            String describe = data != null && data instanceof String ? (String) data : activity
                    .getResources().getString(R.string.password_resetting_fail);
            activity.loadingDialog2.showResult(false, describe, 1000);
        }
    }
}
