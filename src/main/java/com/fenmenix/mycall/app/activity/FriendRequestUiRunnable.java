/*
 * Applies one step of an add-friend request to the UI, with the step given as an int state. The
 * host's activity owns the add-friend button, and the host's dialog shows the progress and the
 * results.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;

class FriendRequestUiRunnable implements Runnable {
    final AddFriendProgressCallback host;
    final int state;

    FriendRequestUiRunnable(AddFriendProgressCallback host, int requestState) {
        this.host = host;
        this.state = requestState;
    }

    @Override
    public void run() {
        // 0 starts the request by disabling the button and showing the dialog. 1 shows the
        // wait-verify label and a success result. 2 restores the add label, re-enables the button
        // and shows a failure. 3 shows the added label and keeps the button disabled. Other values
        // do nothing.
        switch (state) {
            case 0:
                host.activity.addFriendButton.setClickable(false);
                host.dialog.show();
                break;
            case 1:
                host.activity.addFriendButton.setText(host.activity.getResources().getString(R.string.wait_verify));
                host.activity.addFriendButton.setClickable(false);
                host.dialog.showResult(true, host.activity.getResources().getString(R.string.dialog_send_success), 1000);
                break;
            case 2:
                host.activity.addFriendButton.setText(host.activity.getResources().getString(R.string.add_friend));
                host.activity.addFriendButton.setClickable(true);
                host.dialog.showResult(false, host.activity.getResources().getString(R.string.dialog_send_fail), 1000);
                break;
            case 3:
                host.activity.addFriendButton.setText(host.activity.getResources().getString(R.string.dialog_add_success));
                host.activity.addFriendButton.setClickable(false);
                host.dialog.showResult(true, host.activity.getResources().getString(R.string.dialog_add_success), 1000);
                break;
            default:
                break;
        }
    }
}
