/*
 * Saves login data with LoginUtil off the UI thread, then calls navigateToMain, so navigation
 * happens only after saving has returned.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.entity.LoginEntity;

class SaveLoginTask extends AsyncTask<Object, Object, Object> {
	final LoginVerifyPhoneNumActivity activity;
	final LoginEntity loginEntity;

	SaveLoginTask(LoginVerifyPhoneNumActivity activity,
			LoginEntity loginEntity) {
		this.activity = activity;
		this.loginEntity = loginEntity;
	}

	protected Object doInBackground(
			Object params[])
	{

		LoginUtil.saveLoginData(activity, loginEntity);

		return null;
	}

	protected void onPostExecute(Object result)
	{

		activity.navigateToMain();
	}
}
