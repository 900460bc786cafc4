/*
 * Dialog button listener for the video publishing screen that dismisses the dialog for every
 * button index and changes nothing else.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class DismissDialogListenerTwo implements DialogInterface.OnClickListener {
    final PublishVideoNewsFeedActivity activity;

    DismissDialogListenerTwo(PublishVideoNewsFeedActivity publishvideonewsfeedactivity) {
        activity = publishvideonewsfeedactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
