/*
 * Clears one selected user when its avatar is clicked. The user is removed from selectedUsers and
 * the avatar strip and unchecked in the shared checked map. The contact list is then refreshed so
 * its check images follow the map again.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.db.UserInfoTable;

/**
 * 清除已选
 * 
 */
class RemoveSelectedClickListener implements View.OnClickListener {
	final CallMoreSelectorActivity activity;
	final UserInfoTable user;

	RemoveSelectedClickListener(CallMoreSelectorActivity act, UserInfoTable user) {
		this.activity = act;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// 1.已选列表
		activity.selectedUsers.remove(user);
		// 2.头像
		activity.removeSelectedAvatar(user);
		// 3.联系人列表
		ContactListAdapter.getCheckedMap().put(user.getUid(), false);
		activity.adapter.notifyDataSetChanged();
	}
}
