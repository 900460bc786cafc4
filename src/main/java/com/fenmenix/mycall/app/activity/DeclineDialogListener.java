/*
 * OK-button listener for the dialog InviteUsersTask shows on invite error 900; its onClick has an
 * empty body.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DeclineDialogListener implements DialogInterface.OnClickListener {

    final InviteUsersTask parent;

    DeclineDialogListener(InviteUsersTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
