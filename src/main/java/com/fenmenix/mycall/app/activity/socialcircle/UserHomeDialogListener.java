/*
 * Handles item choices of a user home page dialog by position. Item 0 calls pickVoiceFromGallery,
 * item 1 calls startCameraCaptureToFile, and item 2 only dismisses. Each numbered choice dismisses
 * after its call, while unknown positions leave the dialog open.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class UserHomeDialogListener implements DialogInterface.OnClickListener {
    final UserHomePageActivity activity;

    UserHomeDialogListener(UserHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.pickVoiceFromGallery();
                dialog.dismiss();
                break;
            case 1:
                activity.startCameraCaptureToFile();
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
