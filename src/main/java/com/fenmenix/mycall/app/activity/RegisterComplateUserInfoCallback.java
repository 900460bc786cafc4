/*
 * Receives the result of the registration request and first re-enables the done button. On success
 * it logs in with the returned login data. On failure it shows an error in the loading dialog, if
 * that dialog is still visible.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ResultCallback;
import com.fenmenix.mycall.entity.LoginEntity;

class RegisterComplateUserInfoCallback implements ResultCallback {
    final RegisterComplateUserInfoActivity activity;

    RegisterComplateUserInfoCallback(final RegisterComplateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
        activity.doneView.setClickable(true);
        if (success) {
            LoginEntity loginData = (LoginEntity) result;
            activity.login(loginData);
        } else if (activity.loadingDialog6 != null && activity.loadingDialog6.isShowing()) {
            // Any result that is not a String, null included, is replaced by the generic
            // registration-failure text.
            String msg = (result == null || !(result instanceof String)) ?
                    activity.getResources().getString(R.string.regist_fail) : (String) result;
            activity.loadingDialog6.showResult(false, msg, 1000);
        }
    }
}
