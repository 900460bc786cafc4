/*
 * Dialog button listener for the voice publishing screen that only dismisses the dialog, whatever
 * button index is clicked.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final PublishVoiceNewsFeedActivity activity;

    DialogDismissListener(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
        activity = publishvoicenewsfeedactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
