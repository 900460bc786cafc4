/*
 * Dialog button handler that runs no code when clicked; it keeps the registration activity
 * reference it was built with.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class RegisterCancelClickListener implements DialogInterface.OnClickListener {
    final RegisterUserActivity activity;

    RegisterCancelClickListener(RegisterUserActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
