/*
 * Dialog button listener for the face manager screen; its click handler takes no action.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class FaceManagerDialogListener implements DialogInterface.OnClickListener {

    final FaceManagerActivity activity;

    FaceManagerDialogListener(FaceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
