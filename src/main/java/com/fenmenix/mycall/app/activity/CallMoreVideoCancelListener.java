/*
 * Dialog button handler for the multi-party video screen that only dismisses the dialog, leaving
 * the calls and the activity untouched.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CallMoreVideoCancelListener implements DialogInterface.OnClickListener {

    final CallMoreVideoActivity activity;


    CallMoreVideoCancelListener(CallMoreVideoActivity phonesession) {
        this.activity = phonesession;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
