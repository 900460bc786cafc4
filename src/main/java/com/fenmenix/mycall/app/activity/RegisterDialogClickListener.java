/*
 * On click, asks the activity to send a verification code, passing the type and the two strings
 * captured at construction unchanged to sendVerifyCode.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class RegisterDialogClickListener implements DialogInterface.OnClickListener {
    final RegisterUserActivity activity;
    final int type;
    final String value1;
    final String value2;

    RegisterDialogClickListener(RegisterUserActivity activity2, int i, String str, String str2) {
        this.activity = activity2;
        this.type = i;
        this.value1 = str;
        this.value2 = str2;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.activity.sendVerifyCode(this.type, this.value1, this.value2);
    }
}
