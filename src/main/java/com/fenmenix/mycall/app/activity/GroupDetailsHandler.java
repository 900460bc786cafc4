/*
 * Runs UI actions for the group details screen keyed by message what: 103 closes it, 104 kicks the
 * member carried in msg, 105 redraws the member list and confirms a kick, and 106 toggles the list
 * between its two modes.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.widget.ToastUtil;

class GroupDetailsHandler extends Handler {

	final GroupDetailsActivity activity;

	GroupDetailsHandler(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 103:
			activity.finish();
			break;
		case 104:
			// 踢人
			activity.kickMember(msg);
			break;
		case 105:
			// 刷新成员列表
			activity.memberAdapter.setMembers(activity.members, true);
			activity.loadingDialog3.dismiss();
			ToastUtil.showSuccessToast(activity, activity.getResources().getString(R.string.group_details_kick_ok), 0);
			// Clearing kickFailed releases the guard that MemberListClickListener sets before
			// sending 104, so another kick can be queued.
			activity.kickFailed = false;
			break;
		case 106:

			// 切换成员列表状态，管理员或群员，管理员可以点击红色减号踢人
			if (activity.pendingRefresh) {
				activity.memberAdapter.setMembers(activity.members, false);
				activity.pendingRefresh = false;
			} else {
				activity.memberAdapter.setMembers(activity.members, true);
				activity.pendingRefresh = true;
			}

			break;
		}
	}
}
