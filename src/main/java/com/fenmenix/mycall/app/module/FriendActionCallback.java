/*
 * Receives the numeric result, message and user record of a step in adding a friend.
 */
package com.fenmenix.mycall.app.module;

import com.fenmenix.mycall.db.UserInfoTable;

public interface FriendActionCallback {

    /**
     * 添加好友结果回调
     */
    void onFriendResult(int result, String msg, UserInfoTable table);
}
