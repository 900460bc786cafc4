/*
 * Maps a friend-action status to the LoadingDialog: 0 shows it, 1 and 3 show success results, and
 * 2 shows a failure result.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;

class StatusRunnable implements Runnable {

    final ProgressCallback parent;
    final int code;

    StatusRunnable(ProgressCallback parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public void run() {
        // Each result uses the send or add string matching its code; codes outside 0 to 3 leave
        // the dialog as it is.
        switch(this.code) {
            case 0:
                this.parent.dialog.show();
                break;
            case 1:
                this.parent.dialog.showResult(true, this.parent.activity.getResources().getString(R.string.chatselector_send_ok), 1000);
                break;
            case 2:
                this.parent.dialog.showResult(false, this.parent.activity.getResources().getString(R.string.chatselector_send_error), 1000);
                break;
            case 3:
                this.parent.dialog.showResult(true, this.parent.activity.getResources().getString(R.string.chatselector_add_ok), 1000);
        }

    }
}
