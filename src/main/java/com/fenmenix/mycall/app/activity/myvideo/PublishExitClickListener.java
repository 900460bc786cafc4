/*
 * Exit button of an alert dialog on the publish page: it closes the dialog and then finishes the
 * activity without saving anything.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.app.AlertDialog;
import android.view.View;

class PublishExitClickListener implements View.OnClickListener {

    final MyVideoPublishPageActivity activity;
    final AlertDialog dialog;

    PublishExitClickListener(MyVideoPublishPageActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
