/*
 * Dialog click listener with an empty onClick, so a click runs no app code; the activity it holds
 * is never read.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final ContactInfoActivity activity;

    DismissDialogListener2(ContactInfoActivity contactInfoActivity) {
        activity = contactInfoActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
