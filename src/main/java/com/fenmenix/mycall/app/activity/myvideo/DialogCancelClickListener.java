/*
 * Click handler that only dismisses its alert dialog and leaves the publish page open, unlike the
 * exit button, which also finishes the activity.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final MyVideoPublishPageActivity activity;
    final AlertDialog dialog;

    DialogCancelClickListener(MyVideoPublishPageActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
