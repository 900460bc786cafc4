/*
 * Receives action results on any thread and hands the id and message to a ContactProgressRunnable
 * on the UI thread. That runnable updates this callback's LoadingDialog.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.ActionResultCallback;
import com.fenmenix.mycall.widget.LoadingDialog;

class ContactProgressCallback implements ActionResultCallback {

    final ContactActivity activity;
    final LoadingDialog dialog;

    ContactProgressCallback(ContactActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(int resultId, String msg) {
        activity.runOnUiThread(new ContactProgressRunnable(this, resultId, msg));
    }

}
