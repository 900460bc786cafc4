/*
 * Handles a three-choice dialog on the voice screen. Choice 0 calls pickAudioFile, 1 calls
 * capturePhoto, 2 only closes, and other indices leave the dialog open.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class VoiceOptionsDialogListener2 implements DialogInterface.OnClickListener {
    final PublishVoiceNewsFeedActivity activity;

    VoiceOptionsDialogListener2(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
        activity = publishvoicenewsfeedactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
            default:
                break;

            case 0: // '\0'
                activity.pickAudioFile();
                dialoginterface.dismiss();
                return;

            case 1: // '\001'
                activity.capturePhoto();
                dialoginterface.dismiss();
                return;

            case 2: // '\002'
                dialoginterface.dismiss();
                break;
        }
    }
}
