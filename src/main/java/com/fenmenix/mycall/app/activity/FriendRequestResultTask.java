package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;

class FriendRequestResultTask implements Runnable {
    final FriendRequestCallback page;
    final int resultCode;
    FriendRequestResultTask(FriendRequestCallback page, int resultCode) {
        this.page = page;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // 0 shows the dialog, 1 and 3 close it with success, and 2 closes it with failure; other
        // codes do nothing.
        switch (resultCode) {
            case 0:
                page.progressDialog.show();
                break;
            case 1:
                page.progressDialog.showResult(true, page.page.activity.getResources().getString(R.string.dialog_send_success), 1000);
                break;
            case 2:
                page.progressDialog.showResult(false, page.page.activity.getResources().getString(R.string.dialog_send_fail), 1000);
                break;
            case 3:
                page.progressDialog.showResult(true, page.page.activity.getResources().getString(R.string.dialog_add_success), 1000);
                break;
        }
    }
}
