/*
 * Passes the server reply to a delete-friend request to FriendActions.handleDeleteFriendResult.
 * Along with it go the context, target user and caller callback captured when the request was
 * sent. That method does all local cleanup and result reporting.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class DeleteFriendCallback implements ApiCallback {
    final Context context;
    final UserInfoTable table;
    final ActionResultCallback callback;

    DeleteFriendCallback(Context context, UserInfoTable table, ActionResultCallback callback) {
        this.context = context;
        this.table = table;
        this.callback = callback;
    }

    @Override
    public void callBack(int code, HttpRequest2 request, Object data) {
        FriendActions.handleDeleteFriendResult(context, code, data, table, callback);
    }
}
