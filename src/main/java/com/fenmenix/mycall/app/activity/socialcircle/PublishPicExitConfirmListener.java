/*
 * Confirms leaving the picture publish screen. It closes the dialog, calls the activity's
 * refreshLocationText, then finishes the activity.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class PublishPicExitConfirmListener implements DialogInterface.OnClickListener {
    PublishPicExitConfirmListener(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before finish() so it does not outlive the activity's window.
        dialog.dismiss();
        activity.refreshLocationText();
        activity.finish();
    }

    final PublishPicNewsFeedActivity activity;
}
