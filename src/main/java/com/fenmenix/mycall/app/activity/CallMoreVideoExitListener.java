/*
 * Dialog button handler that confirms leaving a multi-party video call: it dismisses the dialog,
 * hangs up all calls, then finishes the activity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CallMoreVideoExitListener implements DialogInterface.OnClickListener {

    final CallMoreVideoActivity activity;


    CallMoreVideoExitListener(CallMoreVideoActivity phonesession) {
        this.activity = phonesession;
    }


    @Override
    public void onClick(DialogInterface dialogInterface2, int i) {
        dialogInterface2.dismiss();
        activity.hangUpAllCalls();
        activity.finish();
    }

}
