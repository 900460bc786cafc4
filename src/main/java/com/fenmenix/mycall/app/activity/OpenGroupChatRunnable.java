/*
 * Posted 2 seconds after a successful group creation: closes the progress dialog and opens
 * GroupChatMsgActivity with the new group's id as the "groupid" extra.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;

class OpenGroupChatRunnable implements Runnable {

    final SelectionHelper parent;

    OpenGroupChatRunnable(SelectionHelper parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.progressDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("groupid", this.parent.groupId);
        intent.setClass(this.parent.activity, GroupChatMsgActivity.class);
        this.parent.activity.startActivity(intent);
    }
}
