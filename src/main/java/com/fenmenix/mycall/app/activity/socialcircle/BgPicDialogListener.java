/*
 * Handles item choices in the background-picture dialog by position. Item 0 picks an image and
 * item 1 starts camera capture. Item 2 asks the contact manager to upload with a null path and a
 * true flag. Item 3 only dismisses.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class BgPicDialogListener implements DialogInterface.OnClickListener {
    final UserHomePageActivity activity;
    final boolean isLocal;

    BgPicDialogListener(UserHomePageActivity activity, boolean isLocal){
        this.activity = activity;
        this.isLocal = isLocal;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.pickBackgroundImage();
                dialog.dismiss();
                break;
            case 1:
                activity.startCameraCapture();
                dialog.dismiss();
                break;
            case 2:
                // In local mode, item 2 does nothing beyond dismissing; isLocal is fixed when the
                // listener is built.
                if (!isLocal) {
                    activity.getContactManager().uploadBigPic(null, true);
                }
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            // Unknown positions leave the dialog open, because dismiss is called only in the
            // numbered cases.
            default:
                break;
        }
    }
}
