/*
 * Keeps the type, account and code of a verification request, so a dialog button can resend it
 * through the activity's sendVerifyCode with the same arguments.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {

    final ForgetPasswordActivityNew activity;

    final int type;

    final String account;

    final String code;

    RetryDialogListener(ForgetPasswordActivityNew activity, int type, String account, String code) {
        this.activity = activity;
        this.type = type;
        this.account = account;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendVerifyCode(type, account, code);
    }
}
