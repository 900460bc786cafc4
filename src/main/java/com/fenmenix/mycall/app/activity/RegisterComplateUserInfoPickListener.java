/*
 * Handles the avatar source dialog: entry 0 takes a photo, entry 1 picks from the gallery, and
 * entry 2 dismisses the dialog.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class RegisterComplateUserInfoPickListener implements DialogInterface.OnClickListener {
    final RegisterComplateUserInfoActivity activity;

    RegisterComplateUserInfoPickListener(final RegisterComplateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // '\0'
                // The photo and gallery entries do not dismiss the dialog here; only entry 2 does.
                activity.takePhoto();
                break;
            case 1: // '\001'
                activity.pickFromGallery();
                break;
            case 2: // '\002'
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
