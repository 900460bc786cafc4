/*
 * Interprets the server reply to an add-friend-by-phone request. The reply body is itself a
 * UserInfoTable, and its code decides the outcome. "200" and "311" mark the user as a friend,
 * update the pending request record and report result 4. "329" marks the user as not a friend,
 * updates the record and reports 5 with the server message. Any other code reports 5 without
 * touching local data.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class AddFriendResponseCallback implements ApiCallback {

    final Context context;
    final FriendActionCallback callback;
    final UserInfoTable table;

    AddFriendResponseCallback(Context context, FriendActionCallback callback, UserInfoTable table) {
        this.context = context;
        this.callback = callback;
        this.table = table;
    }

    @Override
    public void callBack(int code, HttpRequest2 request, Object data) {
        if (code == 0 && data != null) {
            // This local shadows the table field. The "200" branch stores and reports the server's
            // returned copy. The "311" and "329" branches store the caller's original table and
            // read only the code and message from the reply.
            UserInfoTable table = (UserInfoTable) data;
            if (table.getCode().equals("200")) {
                // 对方已经是你的好友
                table.setMyFriend(true);
                table.setHeadPicObj(table.getHeadPicObj());
                table.setFriendMark(table.getFriendMark());
                table.setRecentPicList(table.getRecentPicList());

                FriendRequestHelper.updateFriendRequestStatus(context, table.getCode(), table);
                callback.onFriendResult(4, "", table);
            } else if (table.getCode().equals("311")) {
                // 用户已经添加过自己好友关系
                this.table.setMyFriend(true);
                this.table.setHeadPicObj(this.table.getHeadPicObj());
                this.table.setFriendMark(this.table.getFriendMark());
                this.table.setRecentPicList(this.table.getRecentPicList());

                FriendRequestHelper.updateFriendRequestStatus(context, table.getCode(), this.table);
                callback.onFriendResult(4, "", this.table);
            } else if (table.getCode().equals("329")) {
                this.table.setMyFriend(false);
                this.table.setHeadPicObj(this.table.getHeadPicObj());
                this.table.setFriendMark(this.table.getFriendMark());
                this.table.setRecentPicList(this.table.getRecentPicList());
                FriendRequestHelper.updateFriendRequestStatus(context, table.getCode(), this.table);
                callback.onFriendResult(5, table.getMessage(), this.table);
            } else {
                callback.onFriendResult(5, table.getMessage(), table);
            }

        } else {
            // A failed request or an empty body reports 5 with a null table, so callers must allow
            // a null here.
            callback.onFriendResult(5, "", null);
        }
    }
}
