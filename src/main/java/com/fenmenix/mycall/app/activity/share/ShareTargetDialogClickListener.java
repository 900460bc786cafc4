/*
 * Runs when the user confirms sharing to a conversation. For a one-to-one message it looks up the
 * user, and for a group message it looks up the group by gid. When pageTag is not -999 the screen
 * returns that target as its result, with selectedtype 1 for a user and 2 for a group. When
 * pageTag is -999 it sends the pending shareIntent itself. A success toast is shown and the screen
 * is finished only when a target was found.
 */
package com.fenmenix.mycall.app.activity.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.UserInfoTable;

class ShareTargetDialogClickListener implements DialogInterface.OnClickListener {
    final ShareToMessageActivity activity;
    final MessageTable message;

    ShareTargetDialogClickListener(ShareToMessageActivity activity, MessageTable message) {
        this.activity = activity;
        this.message = message;
    }

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // A one-to-one message whose user is not found in the database does nothing after the
        // dialog closes.
        if (!message.isGroupMsg()) {
            UserInfoTable user = ChatDbUtils.getUserInfo(message.getUid());
            if (user != null) {
                // A pageTag other than -999 means a caller expects the chosen target back as a
                // result rather than a share.
                if (activity.pageTag != -999) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedtype", 1);
                    intent.putExtra("selecteddata", user);
                    activity.setResult(Activity.RESULT_OK, intent);
                    Toast.makeText(activity, activity.getResources().getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    // If shareIntent is null, nothing is shared and the screen stays open.
                    if (activity.shareIntent != null) {
                        activity.shareToContact(user);
                        Toast.makeText(activity, activity.getResources().getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }

                }
            }

        } else {
            // A group message with an empty gid does nothing.
            if (!TextUtils.isEmpty(message.getGid())) {
                GroupChatInfoTable groupchat = ChatDbUtils.getGroupChatInfo(message.getGid());
                if (activity.pageTag != -999) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedtype", 2);
                    intent.putExtra("selecteddata", groupchat);
                    activity.setResult(Activity.RESULT_OK, intent);
                    Toast.makeText(activity, activity.getResources().getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    if (activity.shareIntent != null) {
                        activity.shareToGroup(message.getGid());
                        Toast.makeText(activity, activity.getResources().getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                }
            }
        }
    }
}
