/*
 * Applies a friend-request status to the random call screen's add-friend label, button
 * clickability and loading dialog. It reaches the activity and dialog through the listener that
 * created it, and runs on the UI thread through runOnUiThread.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import com.fenmenix.mycall.R;

/**
 * Change UI to match status
 */
class AddFriendStatusUpdater implements Runnable {

    final int status;
    final AddFriendResultListener outer;

    AddFriendStatusUpdater(AddFriendResultListener listener, int status) {
        this.outer = listener;
        this.status = status;
    }
    @Override
    public void run() {
        // Status 0 shows the dialog while the request is pending, 1 and 3 lock the button after
        // success, and 2 unlocks it after failure; any other value changes nothing.
        switch (status) {
            case 2:
                outer.activity.addFriendText.setText(outer.activity.getResources().getString(R.string.add_friend));
                // Making the layout clickable again lets the user resend the request after a
                // failure.
                outer.activity.addFriendLayout.setClickable(true);
                outer.dialog.showResult(false,
                        outer.activity.getResources().getString(R.string.dialog_send_fail), 1000);

                break;
            case 1:
                outer.activity.addFriendText.setText(outer.activity.getResources().getString(R.string.wait_verify));
                outer.activity.addFriendLayout.setClickable(false);
                outer.dialog.showResult(true,  outer.activity.getResources().getString(R.string.dialog_send_success), 1000);
                break;
            case 0:
                outer.activity.addFriendLayout.setClickable(false);
                outer.dialog.show();
                break;
            case 3:
                outer.activity.addFriendText.setText(outer.activity.getResources().getString(R.string.dialog_add_success));
                outer.activity.addFriendLayout.setClickable(false);
                outer.dialog.showResult(true,  outer.activity.getResources().getString(R.string.dialog_add_success), 1000);
                break;
            default:
                break;
        }
    }
}
