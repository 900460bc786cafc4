/*
 * Runs on the UI thread and turns an add-friend result code into dialog feedback. Code 4 shows the
 * success text and then sends a friend-accepted message for the stored user. Code 5 shows the
 * server message or a default failure text. Any other code does nothing.
 */
package com.fenmenix.mycall.app.activity;

import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.MessageManager;

/**
 * 运行回调
 */
class AddFriendResultRunnable2 implements Runnable {
    private final AddFriendCallback callback;
    private final int code;
    private final String msg;

    AddFriendResultRunnable2(AddFriendCallback callback, int code, String msg) {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        switch (code) {
            case 4:
                // 添加好友成功
                callback.resultDialog.showResult(true,
                        callback.activity.getResources().getString(R.string.dialog_add_success),
                        1000);
                // This is sent after the success dialog is shown, using the uid and phone of the
                // user captured when the callback was built.
                MessageManager.sendFriendAcceptedMessage(callback.userInfo.getUid(),
                        callback.userInfo.getPhone());
                break;
            // An empty or null msg falls back to the dialog_add_fail string; otherwise msg is
            // shown as it is, with the same 1000 argument as the success case.
            case 5:
                // 添加好友失败
                if (TextUtils.isEmpty(msg))
                    callback.resultDialog.showResult(false,
                            callback.activity.getResources().getString(R.string.dialog_add_fail),
                            1000);
                else
                    callback.resultDialog.showResult(false, msg, 1000);
                break;
        }
    }
}
