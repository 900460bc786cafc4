/*
 * Closes the confirming dialog first, then finishes the video publish activity, so the dialog does
 * not outlive the activity's window.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class PublishVideoExitConfirmListener implements DialogInterface.OnClickListener {
    PublishVideoExitConfirmListener(PublishVideoNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }

    final PublishVideoNewsFeedActivity activity;
}
