/*
 * Confirms the friend-request prompt from InviteUsersTask. It looks up the user info for the
 * stored inviteeUid, closes the dialog and asks the activity to send the request.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.UserInfoTable;

class SendAddClickListener implements DialogInterface.OnClickListener {

    final InviteUsersTask parent;

    SendAddClickListener(InviteUsersTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserInfoTable userInfo = ChatDbUtils.getUserInfo(this.parent.inviteeUid);
        dialog.dismiss();
        this.parent.activity.sendAddFriendRequest(userInfo);
    }
}
