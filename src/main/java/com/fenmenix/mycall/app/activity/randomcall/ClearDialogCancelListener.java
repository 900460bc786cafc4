/*
 * Negative-button handler for the clear-all records dialog; it only dismisses the dialog, so the
 * stored records stay unchanged.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.content.DialogInterface;

class ClearDialogCancelListener implements DialogInterface.OnClickListener {
    final RandomCallRecordsActivity activity;

    ClearDialogCancelListener(RandomCallRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
