/*
 * Handles the choice made in the photo source dialog: item 0 picks photos, item 1 takes a photo
 * and item 2 only closes the dialog.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class PublishPicSourceDialogListener implements DialogInterface.OnClickListener {
    PublishPicSourceDialogListener(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            // The action starts before the dialog is dismissed. Any index other than 0 to 2 does
            // nothing and leaves the dialog open.
            case 0: {
                activity.pickPhotos();
                dialog.dismiss();
                break;
            }
            case 1: {
                activity.takePhoto();
                dialog.dismiss();
                break;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
        }

    }

    final PublishPicNewsFeedActivity activity;
}
