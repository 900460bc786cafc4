/*
 * Handles the result of verifying the sign-up code. On success it closes the loading dialog and
 * opens RegisterComplateUserInfoActivity, passing the phone, code, password and selected country
 * code. On failure the loading dialog shows the result as an error. In both cases the right button
 * becomes clickable again.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;

import com.fenmenix.mycall.common.tools.ResultCallback;

class RegisterUserVerifyCallback implements ResultCallback {
    final RegisterUserActivity activity;

    /**
     * Values captured when the request was made, forwarded as extras on success.
     */
    final String phone, code, password;

    RegisterUserVerifyCallback(RegisterUserActivity activity, String _phone, String _code, String _pass) {
        this.activity = activity;
        this.phone = _phone;
        this.code = _code;
        this.password = _pass;
    }

    @Override
    public void onResult(boolean success, Object result) {
        activity.rightButton.setClickable(true);
        if (success) {
            if (activity.loadingDialog7 != null && activity.loadingDialog7.isShowing())
                activity.loadingDialog7.dismiss();
            Intent intent = new Intent();
            // third_flag is copied forward only when it equals 1000. A missing flag reads as the
            // default 999 and is not copied.
            if (activity.getIntent().getIntExtra("third_flag", 999) == 1000) {
                intent.putExtra("third_flag", 1000);
            }
            intent.setClass(activity, RegisterComplateUserInfoActivity.class);
            intent.putExtra("data_phone", phone);
            intent.putExtra("data_code", code);
            intent.putExtra("data_pass", password);
            intent.putExtra("data_countryNum", activity.countryCode);//传递所选区号
            activity.startActivity(intent);
        } else {
            if (activity.loadingDialog7 != null && activity.loadingDialog7.isShowing())
                activity.loadingDialog7.showResult(false, (String) result, 1000);
        }
    }
}
