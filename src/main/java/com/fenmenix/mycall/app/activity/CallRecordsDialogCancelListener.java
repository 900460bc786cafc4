/*
 * Negative button for the call-records delete dialog; it only dismisses the dialog and deletes
 * nothing.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CallRecordsDialogCancelListener implements DialogInterface.OnClickListener {

    final CallRecordsActivity activity;

    CallRecordsDialogCancelListener(CallRecordsActivity callrecords) {
        activity = callrecords;
    }


    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
