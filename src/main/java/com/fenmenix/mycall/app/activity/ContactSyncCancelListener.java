/*
 * Dialog button listener that calls ContactActivity.deleteContact on any click, whichever button
 * was pressed.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class ContactSyncCancelListener implements DialogInterface.OnClickListener {

    final ContactActivity activity;

    ContactSyncCancelListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteContact();
    }

}
