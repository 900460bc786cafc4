/*
 * Handles the contact options list by item index. The items are: common-contact toggle, chat
 * blacklist, circle blacklist, share, remark, and delete.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenmenix.mycall.app.activity.share.ShareToMessageActivity;

class ContactOptionsClickListener implements DialogInterface.OnClickListener {

    final ContactInfoActivity activity;

    ContactOptionsClickListener(ContactInfoActivity contactInfoActivity) {
        activity = contactInfoActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            case 0:
                // Requests the opposite of the current common flag: 0 becomes 1, and any non-zero
                // value becomes 0.
                activity.applyFriendAction(activity.userInfo, activity.userInfo.getFriendMark().getIsCommonContact() == 0 ? 1 : 0);
                break;
            case 1:
                // If the contact is already on the chat blacklist, toggleChatBlack runs directly;
                // otherwise confirmChatBlack runs first to ask for confirmation.
                if (activity.inChatBlackList) {
                    activity.toggleChatBlack();
                    break;
                }
                activity.confirmChatBlack();
                break;
            case 2:
                // When inCircleBlackList is set, toggleCallPermission runs right away; otherwise
                // confirmCircleBlack is called.
                if (activity.inCircleBlackList) {
                    activity.toggleCallPermission();
                    break;
                }
                activity.confirmCircleBlack();
                break;
            case 3:
                final Intent intent = new Intent(activity, ShareToMessageActivity.class);
                // The extra pagetag 6 tells ShareToMessageActivity which page it was opened from.
                intent.putExtra("pagetag", 6);
                // The result comes back to the activity's onActivityResult with request code 2.
                activity.startActivityForResult(intent, 2);
                break;
            case 4:
                activity.showRemarkDialog();
                break;
            case 5:
                activity.confirmDeleteContact();
                break;
        }
    }
}
