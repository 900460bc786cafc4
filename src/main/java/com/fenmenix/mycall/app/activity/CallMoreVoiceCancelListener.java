/*
 * Dialog button handler for the multi-party voice screen that only dismisses the dialog and leaves
 * every call running.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CallMoreVoiceCancelListener implements DialogInterface.OnClickListener {

    final CallMoreVoiceActivity activity;


    CallMoreVoiceCancelListener(CallMoreVoiceActivity phonesession) {
        this.activity = phonesession;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
