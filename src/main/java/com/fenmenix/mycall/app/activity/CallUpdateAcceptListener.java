/*
 * Dialog button handler that dismisses the dialog and answers the session update for the
 * activity's session through Mtc_SessUpdateRsp, passing true and false as the two flags.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.zenrimex.lemon.Mtc;

class CallUpdateAcceptListener implements DialogInterface.OnClickListener {

    final CallVoiceActivity activity;

    CallUpdateAcceptListener(CallVoiceActivity callactivity) {
        activity = callactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Mtc.Mtc_SessUpdateRsp(activity.sessionId, true, false);
    }
}
