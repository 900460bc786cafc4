/*
 * Dialog listener that stops voice playback, clears the recorded voice and closes the dialog for
 * any button. Playback is stopped before the voice is cleared.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class ResetRecordDialogListener implements DialogInterface.OnClickListener {
    final PublishVoiceNewsFeedActivity activity;

    ResetRecordDialogListener(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
        activity = publishvoicenewsfeedactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.stopPlayback();
        activity.clearVoice();
        dialoginterface.dismiss();
    }
}
