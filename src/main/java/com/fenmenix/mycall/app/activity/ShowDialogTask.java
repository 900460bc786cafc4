/*
 * Run on the UI thread by ChatLoadCallback, this task turns an action id into a LoadingDialog
 * call. Id 0 shows the dialog, and ids 1 to 3 show a success or failure result with a string
 * resource and 1000 as the last argument. Any other id does nothing.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;

class ShowDialogTask implements Runnable {
    final ChatLoadCallback callback;
    final int actionId;

    ShowDialogTask(ChatLoadCallback callback, int actionId) {
        this.callback = callback;
        this.actionId = actionId;
    }

    @Override
    public void run() {
        switch (this.actionId) {
            case 0:
                this.callback.dialog.show();
                return;
            case 1:
                // The Boolean passed to showResult is true for send success and add success, and
                // false only for send failure.
                this.callback.dialog.showResult(true, this.callback.chatActivity.getResources().getString(R.string.dialog_send_success), 1000);
                return;
            case 2:
                this.callback.dialog.showResult(false, this.callback.chatActivity.getResources().getString(R.string.dialog_send_fail), 1000);
                return;
            case 3:
                this.callback.dialog.showResult(true, this.callback.chatActivity.getResources().getString(R.string.dialog_add_success), 1000);
                return;
            default:
                return;
        }
    }
}
