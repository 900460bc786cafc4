/*
 * OK-button listener for the dialog InviteUsersTask shows on invite error 403; its onClick has an
 * empty body.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class NotAllowedDialogListener implements DialogInterface.OnClickListener {

    final InviteUsersTask parent;

    NotAllowedDialogListener(InviteUsersTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
