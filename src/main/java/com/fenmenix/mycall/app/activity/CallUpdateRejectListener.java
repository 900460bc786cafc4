/*
 * Dialog button handler that dismisses the dialog and answers the session update through
 * Mtc_SessUpdateRsp. It differs from CallUpdateAcceptListener only in passing true as the last
 * flag.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.zenrimex.lemon.Mtc;

class CallUpdateRejectListener implements DialogInterface.OnClickListener {

    final CallVoiceActivity activity;

    CallUpdateRejectListener(CallVoiceActivity paramCallVoiceActivity) {
        activity = paramCallVoiceActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Mtc.Mtc_SessUpdateRsp(activity.sessionId, true, true);
    }
}
