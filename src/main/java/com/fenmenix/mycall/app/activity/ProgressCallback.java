/*
 * Receives friend-action results and replays each status on the UI thread through StatusRunnable,
 * which drives the held LoadingDialog.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.FriendActionCallback;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LoadingDialog;

class ProgressCallback implements FriendActionCallback {

    final ChatSelectorActivity activity;
    final LoadingDialog dialog;

    ProgressCallback(ChatSelectorActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFriendResult(int status, String message, UserInfoTable table) {
        // The status is handed over as is, so the codes StatusRunnable switches on come straight
        // from the caller.
        this.activity.runOnUiThread(new StatusRunnable(this, status));
    }
}
