/*
 * Turns the status reported after sending an add-friend message into a FriendActionCallback
 * result. For the two statuses it recognizes, it saves a new-friend record first.
 */
package com.fenmenix.mycall.app.module;

import com.fenmenix.mycall.app.callback.StatusCallback;
import com.fenmenix.mycall.db.UserInfoTable;

final class AddFriendResultCallback implements StatusCallback {

    final int type;
    final UserInfoTable table;
    final String message;
    final FriendActionCallback callback;

    AddFriendResultCallback(int type, UserInfoTable table, String message,
                            FriendActionCallback callback) {
        this.type = type;
        this.table = table;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onStatusChanged(int type) {
        // The parameter type shadows the field, which holds the invite source. Status 2 saves a
        // pending record and reports 1. Status 6 saves an added record and reports 3. Any other
        // status saves nothing and reports 2.
        switch (type) {
            case 2:
                FriendRequestHelper.saveNewFriendRecord(type, this.type, table, message);

                callback.onFriendResult(1, "", table);
                break;
            case 6:
                FriendRequestHelper.saveNewFriendRecord(type, this.type, table, message);
                callback.onFriendResult(3, "", table);
                break;
            default:
                callback.onFriendResult(2, "", table);
                break;
        }
    }
}
