package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.FriendActionCallback;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LoadingDialog;

/**
 * The type Contact add callback.
 * <p/>
 * 活动回调
 */
class ContactAddCallback implements FriendActionCallback {
    /**
     * The Result dialog.
     */
    final LoadingDialog resultDialog;
    /**
     * The Activity.
     */
    final NewContactActivity activity;

    /**
     * Instantiates a new Contact add callback.
     *
     * @param activity     the activity
     * @param resultDialog the result dialog
     */
    ContactAddCallback(NewContactActivity activity, LoadingDialog resultDialog) {
        this.activity = activity;
        this.resultDialog = resultDialog;
    }

    @Override
    public void onFriendResult(int code, String msg, UserInfoTable headResource) {
        // The result may arrive off the UI thread. The dialog is updated on the UI thread.
        activity.runOnUiThread(new ContactDialogRunnable(this, code));
    }
}
