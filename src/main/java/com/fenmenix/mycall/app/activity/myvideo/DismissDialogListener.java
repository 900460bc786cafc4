/*
 * Dialog button handler that only dismisses the dialog it was clicked in, leaving activity state
 * unchanged.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MyVideoDetailsActivity activity;

    DismissDialogListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
