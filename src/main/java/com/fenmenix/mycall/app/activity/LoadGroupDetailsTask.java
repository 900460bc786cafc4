/*
 * Loads the group details with a loading dialog shown. onPreExecute shows the dialog, the
 * background step calls isThemeChanged, and onPostExecute fills in the title, group name and
 * member grid before dismissing it.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.MemberListAdapter;
import com.fenmenix.mycall.common.tools.AsyncTask;

class LoadGroupDetailsTask extends AsyncTask<Void, Integer, Void> {

	final GroupDetailsActivity activity;

	LoadGroupDetailsTask(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		activity.isThemeChanged();

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// 成员人数
		int count = activity.members.size() - activity.controlMemberCount;
		// The title count subtracts controlMemberCount from the member list size, e.g. 7 entries
		// with controlMemberCount 2 show 5.
		activity.titleView.setText(activity.getResources().getString(R.string.group_details_title) + activity.getResources().getString(R.string.group_details_title_count, count));

		// 群名称
		activity.groupNameView.setText(activity.groupInfo.getName());

		// 初始化成员头像
		activity.memberAdapter = new MemberListAdapter(activity, activity.members);
		// A new MemberListAdapter over members is built and attached each time the task completes.
		activity.gridView.setAdapter(activity.memberAdapter);

		activity.loadingDialog3.dismiss();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The loading text is set on the dialog right after it is shown.
		activity.loadingDialog3.show();
		activity.loadingDialog3.setMessage(activity.getResources().getString(R.string.group_details_loading));
	}
}
