/*
 * Handles the login-verification result. The done button is re-enabled first, then success passes
 * the LoginEntity to loginWithEntity. On failure an error shows in loadingDialog5, but only if
 * that dialog is still showing.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ResultCallback;
import com.fenmenix.mycall.entity.LoginEntity;

class LoginVerifyCallback implements ResultCallback {
	final LoginVerifyPhoneNumActivity activity;

	LoginVerifyCallback(LoginVerifyPhoneNumActivity activity) {
		this.activity = activity;
	}

	public void onResult(boolean success, Object result) {

		activity.doneText.setClickable(true);
		if (success) {

			activity.loginWithEntity((LoginEntity) result);
		} else if (activity.loadingDialog5 != null
				&& activity.loadingDialog5.isShowing()) {

			// A String result is shown as the message; null or any other type falls back to
			// login_fail.
			String message = (result == null || !(result instanceof String)) ? 
					activity.getResources().getString(R.string.login_fail) : (String) result;

			activity.loadingDialog5.showResult(false, message, 1000);
		}
	}
}
