/*
 * Dialog button listener that holds the UserInfoTable row fixed at construction and passes it to
 * CommonContactActivity.removeCommonContact on any click, whichever button was pressed.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.db.UserInfoTable;

class CommonContactDeleteListener implements DialogInterface.OnClickListener {

    final CommonContactActivity activity;
    final UserInfoTable table;

    CommonContactDeleteListener(CommonContactActivity activity, UserInfoTable table) {
        this.activity = activity;
        this.table = table;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeCommonContact(table);
    }

}
