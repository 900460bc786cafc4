/*
 * Handles a three-choice exit dialog on the voice screen. Choice 0 resets the publish view and
 * finishes the activity, 1 submits the post, 2 only dismisses, and other indices do nothing.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class RecordExitDialogListener implements DialogInterface.OnClickListener {
    final PublishVoiceNewsFeedActivity activity;

    RecordExitDialogListener(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
        activity = publishvoicenewsfeedactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
            default:
                break;

            case 0: // '\0'
                activity.resetPublishView();
                dialoginterface.dismiss();
                activity.finish();
                return;

            case 1: // '\001'
                // Submitting keeps the activity open; only the dialog closes.
                activity.submitPublish();
                dialoginterface.dismiss();
                return;

            case 2: // '\002'
                dialoginterface.dismiss();
                break;
        }
    }
}
