/*
 * Dialog button listener for the forgotten password screen; its click handler takes no action.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ForgetPasswordDialogListener implements DialogInterface.OnClickListener {

    final ForgetPasswordActivityNew activity;

    ForgetPasswordDialogListener(ForgetPasswordActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
