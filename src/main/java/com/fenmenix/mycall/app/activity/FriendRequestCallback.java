package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.FriendActionCallback;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LoadingDialog;

/**
 * Forwards a friend-request result to the UI thread, where the dialog created by sendFriendRequest
 * is updated.
 */
class FriendRequestCallback implements FriendActionCallback {
    final ContactListPage page;
    final LoadingDialog progressDialog;
    FriendRequestCallback(ContactListPage page,LoadingDialog progressDialog){
        this.page = page;
        this.progressDialog = progressDialog;
    }
    @Override
    public void onFriendResult(int code, String message,UserInfoTable data) {
        page.activity.runOnUiThread(new FriendRequestResultTask(this, code));
    }
}
