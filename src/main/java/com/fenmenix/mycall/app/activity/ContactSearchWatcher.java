/*
 * Filters the activity's contacts on each text change, groups the matches by pinyin and gives them
 * to the adapter, then rebuilds the letter-to-position index. A contact matches when its name or
 * friend remark name contains the query, ignoring case.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人搜索文本监听器
 */
class ContactSearchWatcher implements TextWatcher {

	final CallSelectorActivity activity;

	ContactSearchWatcher(CallSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		List<UserInfoTable> filtered = new ArrayList<UserInfoTable>();
		for (int i = 0; i < activity.contacts.size(); i++) {
			UserInfoTable userInfoTable = activity.contacts.get(i);
			// An empty query matches every contact with a non-null name or remark, because every
			// string contains the empty string. getFriendMark must not return null here.
			if ((userInfoTable.getName() != null && userInfoTable.getName()
					.toLowerCase().contains(s.toString().toLowerCase()))
					|| (userInfoTable.getFriendMark().getRemarkName() != null && userInfoTable
							.getFriendMark().getRemarkName().toLowerCase().contains(s.toString().toLowerCase()))) {
				filtered.add(userInfoTable);
			}
		}

		List<UserInfoTable> groupList = IUtil.groupByPinyin(filtered);

		// Only an empty query rebuilds the full contact list through buildContactList before the
		// adapter items are set.
		if (TextUtils.isEmpty(s)) {
			activity.buildContactList(groupList);
			activity.contactAdapter.setItems(groupList);
		} else {
			activity.contactAdapter.setItems(groupList);
		}
		activity.contactAdapter.notifyDataSetChanged();

		activity.contactCountView.setText(activity.getResources().getString(
				R.string.chatselector_contact_count, filtered.size()));

		// Each title row maps its letter to its index plus getItemCount() plus 1. For example, a
		// title at index 3 with an itemCount of 2 maps to 6.
		activity.letterPositions.clear();
		for (int i = 0; i < activity.contactAdapter.getCount(); i++) {
			UserInfoTable entity = (UserInfoTable) activity.contactAdapter
					.getItem(i);
			if (entity.isTitle()) {
				activity.letterPositions.put(entity.getTitle(), i
						+ activity.contactAdapter.getItemCount() + 1);
			}
		}
	}
}
