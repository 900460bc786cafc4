/*
 * Opens ContactInfoActivity for a tapped group member, passing a UserInfoTable under "data". If
 * the member's uid matches the app's uid, the current user's saved profile is sent. Otherwise the
 * member's record is read from the local chat database.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.MemberListEntity;

class MemberClickListener implements AdapterView.OnItemClickListener {
	final GroupLoadingActivity activity;

	MemberClickListener(GroupLoadingActivity groupLoadingActivity) {
		this.activity = groupLoadingActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		MemberListEntity member = (MemberListEntity) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(activity,
				ContactInfoActivity.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (member.getUid().equals(
				MyCallApplication.getInstance().getUid2())) {

			intent.putExtra("data",
					UserInfoPrefs.getUserInfo(activity));
		} else {

			UserInfoTable user = ChatDbUtils.getUserInfo(member
					.getUid());
			// Members with no local user record are ignored, and nothing opens.
			if (user == null) {
				return;
			}

			intent.putExtra("data", user);
		}

		activity.startActivity(intent);
	}
}
