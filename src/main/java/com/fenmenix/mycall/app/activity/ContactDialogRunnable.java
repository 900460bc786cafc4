/*
 * Runs on the UI thread with the code from ContactAddCallback and drives its shared LoadingDialog.
 * Code 0 shows the progress dialog, codes 1 and 2 show send success or failure, and code 3 shows
 * add success.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;

/**
 * 处理返回
 */
class ContactDialogRunnable implements Runnable {
    private final ContactAddCallback callback;
    private final int code;

    ContactDialogRunnable(ContactAddCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        // A code outside 0 to 3 leaves the dialog untouched.
        switch (code) {
            case 0:
                //显示进度条
                callback.resultDialog.show();
                break;
            case 1:
                callback.resultDialog.showResult(true,
                        callback.activity.getResources().getString(R.string.dialog_send_success),
                        1000);
                break;
            case 2:
                callback.resultDialog.showResult(false,
                        callback.activity.getResources().getString(R.string.dialog_send_fail),
                        1000);
                break;
            case 3:
                callback.resultDialog.showResult(true,
                        callback.activity.getResources().getString(R.string.dialog_add_success),
                        1000);
                break;
        }
    }
}
