/*
 * Receives the outcome of a friend request and passes its status to an AddFriendStatusUpdater run
 * on the activity's UI thread, sharing the loading dialog given at construction.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import com.fenmenix.mycall.app.module.FriendActionCallback;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LoadingDialog;

/**
 * Listen and respond to friend adding actions
 */
class AddFriendResultListener implements FriendActionCallback {
    final RandomCallActivity activity;
    final LoadingDialog dialog;

    AddFriendResultListener(RandomCallActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFriendResult(int status, String msg, UserInfoTable uit) {
        // Only the status is forwarded; msg and uit are not read here.
        activity.runOnUiThread(new AddFriendStatusUpdater(this, status));

    }
}
