/*
 * Receives friend-action results and passes only the action id to a ShowDialogTask run on the UI
 * thread, which drives the shared LoadingDialog. The sessionId and user record are ignored, and
 * runOnUiThread keeps the dialog calls on the UI thread whichever thread reports the result.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.FriendActionCallback;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LoadingDialog;

class ChatLoadCallback implements FriendActionCallback {
    final ChatMessageActivity chatActivity;
    final LoadingDialog dialog;

    ChatLoadCallback(ChatMessageActivity activity, LoadingDialog loadingDialog) {
        this.chatActivity = activity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onFriendResult(int actionId, String sessionId, UserInfoTable userInfoTable) {
        this.chatActivity.runOnUiThread(new ShowDialogTask(this, actionId));
    }
}
