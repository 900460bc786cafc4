/*
 * Dialog button listener for the video publishing screen that closes the dialog on any button and
 * leaves the activity untouched.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PublishVideoNewsFeedActivity activity;

    DismissDialogListener(PublishVideoNewsFeedActivity publishvideonewsfeedactivity) {
        activity = publishvideonewsfeedactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
