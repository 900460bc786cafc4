/*
 * Closes the dialog whose button was pressed; GroupCreateCallback uses it as the OK button of its
 * server-error alert.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final GroupCreateCallback parent;

    DismissClickListener(GroupCreateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
