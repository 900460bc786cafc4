/*
 * Saves the login entity through LoginUtil as the task's work step, returning null since there is
 * no result. It then closes the activity's loading dialog if one is showing and enters the main
 * tabs.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.entity.LoginEntity;

class RegisterUserTask extends AsyncTask<Object, Object, Object> {
    final RegisterUserActivity activity;
    final LoginEntity entity;

    RegisterUserTask(RegisterUserActivity activity2, LoginEntity loginEntity) {
        this.activity = activity2;
        this.entity = loginEntity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        LoginUtil.saveLoginData(this.activity, this.entity);
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {
        // The dialog may be null or already closed; both cases skip dismiss, and enterMainTabs
        // runs either way.
        if (!(this.activity.loadingDialog7 == null || !this.activity.loadingDialog7.isShowing())) {
            this.activity.loadingDialog7.dismiss();
        }
        this.activity.enterMainTabs();
    }
}
