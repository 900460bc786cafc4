/*
 * Handles a two-choice dialog held by VoiceDialogHolder. Choice 0 stops the location lookup on the
 * holder's activity and closes, choice 1 just closes, and any other index leaves the dialog open.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class LocationResetDialogListener implements android.content.DialogInterface.OnClickListener {
    final VoiceDialogHolder holder;

    LocationResetDialogListener(VoiceDialogHolder voicedialogholder) {
        holder = voicedialogholder;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
            default:
                return;

            case 0: // '\0'
                holder.activity.stopLocating();
                dialoginterface.dismiss();
                return;

            case 1: // '\001'
                break;
        }
        dialoginterface.dismiss();
    }
}
