/*
 * Maps the avatar source dialog's item position to an action: 0 starts camera capture, 1 opens the
 * gallery picker, 2 dismisses the dialog, and any other position does nothing. This order must
 * match the entries of R.array.set_head_array that the dialog is built from.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.content.DialogInterface;

class HeadPickDialogListener implements DialogInterface.OnClickListener {
    final RanCallSettingActivity activity;

    HeadPickDialogListener(RanCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.takePhoto();
                break;

            case 1:
                activity.pickFromGallery();
                break;

            case 2:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
