/*
 * Task that saves the new user's login data through LoginUtil in doInBackground. In onPostExecute
 * it then closes the loading dialog if it is showing and sends the activity to the main screen.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.entity.LoginEntity;

class RegisterComplateUserInfoTask extends AsyncTask<Object, Object, Object> {
    final RegisterComplateUserInfoActivity activity;
    final LoginEntity entity;

    RegisterComplateUserInfoTask(final RegisterComplateUserInfoActivity activity, final LoginEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        LoginUtil.saveLoginData(activity, entity);
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The dialog is dismissed only when it exists and is showing, so goToMain runs either way.
        if (activity.loadingDialog6 != null && activity.loadingDialog6.isShowing()) {
            activity.loadingDialog6.dismiss();
        }
        activity.goToMain();
    }

}
