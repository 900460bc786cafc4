/*
 * Handles the registration result on the sign-up screen and first re-enables the right button. On
 * success it logs in with the returned login data. On failure it shows a message in the loading
 * dialog, if that dialog is still visible.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ResultCallback;
import com.fenmenix.mycall.entity.LoginEntity;

class RegisterUserRegisterCallback implements ResultCallback {
    final RegisterUserActivity activity;

    RegisterUserRegisterCallback(final RegisterUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
        activity.rightButton.setClickable(true);
        if (success) {
            LoginEntity loginData = (LoginEntity) result;
            activity.login(loginData);
        } else if (activity.loadingDialog7 != null && activity.loadingDialog7.isShowing()){
            // Any result that is not a String, null included, is replaced by the generic
            // registration-failure text.
            String msg = (result == null || !(result instanceof String)) ?
                    activity.getResources().getString(R.string.regist_fail) : (String) result;
            activity.loadingDialog7.showResult(false, msg, 1000);
        }
    }
}
