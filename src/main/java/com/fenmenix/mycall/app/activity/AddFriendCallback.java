/*
 * Receives the result of an add-friend request and hands the code and message to
 * AddFriendResultRunnable2, which uses the activity, dialog and stored user info held here to show
 * the outcome.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.FriendActionCallback;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LoadingDialog;

/**
 * 添加用户回调
 */
class AddFriendCallback implements FriendActionCallback {
    final NewContactActivity activity;
    final LoadingDialog resultDialog;
    final UserInfoTable userInfo;

    AddFriendCallback(NewContactActivity activity, LoadingDialog resultDialog, UserInfoTable temp) {
        this.activity = activity;
        this.resultDialog = resultDialog;
        this.userInfo = temp;
    }

    @Override
    public void onFriendResult(int code, String msg, UserInfoTable headResource) {
        // Dialog updates have to run on the main thread, so the result is posted through
        // runOnUiThread rather than handled here.
        activity.runOnUiThread(new AddFriendResultRunnable2(this, code, msg));
    }
}
