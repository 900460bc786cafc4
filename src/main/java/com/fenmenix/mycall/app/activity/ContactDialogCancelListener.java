/*
 * Dialog button listener for ContactActivity whose click does nothing, leaving the activity's
 * state as it was.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ContactDialogCancelListener implements DialogInterface.OnClickListener {

    final ContactActivity activity;

    ContactDialogCancelListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
