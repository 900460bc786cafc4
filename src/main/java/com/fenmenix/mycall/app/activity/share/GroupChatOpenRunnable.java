/*
 * Runs two seconds after a group has been created and saved locally. It closes the loading dialog
 * and opens the new group's chat using the stored group id. It then finishes the selector and
 * closes any open ChatMessageSettingActivity.
 */
package com.fenmenix.mycall.app.activity.share;

import android.content.Intent;

import com.fenmenix.mycall.app.activity.ChatMessageSettingActivity;
import com.fenmenix.mycall.app.activity.GroupChatMsgActivity;
import com.fenmenix.mycall.app.manager.ActivityStack;

class GroupChatOpenRunnable implements Runnable {

    final GroupCreateTask task;

    GroupChatOpenRunnable(GroupCreateTask task) {
        this.task = task;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        task.activity.loadingDialog12.dismiss();
        Intent intent = new Intent();
        // groupId was set in createGroupInBackground, so it holds the gid the server returned.
        intent.putExtra("groupid", task.groupId);
        intent.setClass(task.activity, GroupChatMsgActivity.class);
        task.activity.startActivity(intent);

        task.activity.finish();
        // Closing the settings page as well keeps it from staying in the back stack behind the new
        // chat.
        ActivityStack.getInstance().closePageByClass(ChatMessageSettingActivity.class);
    }
}
