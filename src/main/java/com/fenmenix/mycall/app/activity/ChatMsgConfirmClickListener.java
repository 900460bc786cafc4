/*
 * Confirming the dialog hands the chosen contact back to the caller: it packs the contact into a
 * result intent, reports success and closes the activity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenmenix.mycall.db.UserInfoTable;

class ChatMsgConfirmClickListener implements DialogInterface.OnClickListener {
    final UserInfoTable contact;
    final SelectContactChatMsgActivity activity;

    ChatMsgConfirmClickListener(SelectContactChatMsgActivity activity2, UserInfoTable userInfoTable) {
        this.activity = activity2;
        this.contact = userInfoTable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("selectedtype", 1);
        intent.putExtra("selecteddata", this.contact);
        // -1 equals Activity.RESULT_OK, so the caller's onActivityResult sees a successful result
        // carrying both the selectedtype and selecteddata extras.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
