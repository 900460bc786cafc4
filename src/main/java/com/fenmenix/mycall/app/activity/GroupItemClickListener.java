/*
 * Handles a tap on a group in the group list according to the activity's fromPage. It either
 * returns the group as the activity result, or starts a voice or video group call and closes the
 * picker screens shortly after. Otherwise it opens the group, through the loading screen or
 * straight into the chat.
 */
package com.fenmenix.mycall.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.db.GroupChatInfoTable;

class GroupItemClickListener implements AdapterView.OnItemClickListener {

    final GroupActivity activity;

    GroupItemClickListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        GroupChatInfoTable groupData = (GroupChatInfoTable) parent.getAdapter().getItem(i);
        // A null item ends the tap with no action.
        if (groupData == null) {
            return;
        }

        Intent intent;
        switch (activity.fromPage) {
            case 1: // 返回所选群组
                intent = new Intent();
                intent.putExtra("groupData", groupData);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case 2: // 发起群通话
                // A caller that set "continue" gets a continued group call with its member_count
                // extra, defaulting to 31 when absent.
                if (activity.getIntent().getBooleanExtra("continue", false)) {
                    CallManager.startContinueGroupCall(activity, groupData.getGroupId(),
                            activity.getIntent().getIntExtra("member_count",
                                    31));
                } else {
                    CallManager.startGroupCall(activity, groupData.getGroupId());
                }
                // Closing is put off 350 ms on a new Handler on the current thread's looper rather
                // than done at once after the call is started.
                new Handler().postDelayed(new ExitAfterCallRunnable(this), 350);
                break;
            case 3: // 发起视频群通话
                CallManager.startVideoGroupCall(activity, groupData.getGroupId());
                new Handler().postDelayed(new ExitAfterGroupCallRunnable(this), 350);
                break;
            default:
                // When showAll is false the group opens through GroupLoadingActivity; otherwise it
                // goes straight to GroupChatMsgActivity, both with the group id and isnew false.
                if (!activity.showAll) {// 先进入加载页加载群数据
                    intent = new Intent();
                    intent.setClass(activity, GroupLoadingActivity.class);
                    intent.putExtra("groupid", groupData.getGroupId());
                    intent.putExtra("isnew", false);
                    activity.startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setClass(activity, GroupChatMsgActivity.class);
                    intent.putExtra("groupid", groupData.getGroupId());
                    intent.putExtra("isnew", false);
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
