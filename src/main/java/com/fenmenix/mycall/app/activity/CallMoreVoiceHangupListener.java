/*
 * Dialog button handler that confirms ending a multi-party voice call: it dismisses the dialog,
 * then hangs up all calls through hangUpAll.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CallMoreVoiceHangupListener implements DialogInterface.OnClickListener {

    final CallMoreVoiceActivity activity;


    CallMoreVoiceHangupListener(CallMoreVoiceActivity phonesession) {
        this.activity = phonesession;
    }


    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.hangUpAll();
    }
}
