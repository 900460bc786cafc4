/*
 * Calls ContactActivity.loadFriends in doInBackground, then refreshes the view and dismisses the
 * loading dialog in onPostExecute. The dialog stays up until the list has been rebuilt from the
 * loaded friends.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.widget.LoadingDialog;

class ContactProgressTask extends AsyncTask<Object, Object, Object> {

    final ContactActivity activity;
    final LoadingDialog dialog;

    ContactProgressTask(ContactActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.loadFriends();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.refreshView();
        dialog.dismiss();
        super.onPostExecute(result);
    }

}
