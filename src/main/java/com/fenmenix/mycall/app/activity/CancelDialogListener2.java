/*
 * Cancel-button listener for the friend-request prompt that InviteUsersTask builds; its onClick
 * has an empty body.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {

    final InviteUsersTask parent;

    CancelDialogListener2(InviteUsersTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
