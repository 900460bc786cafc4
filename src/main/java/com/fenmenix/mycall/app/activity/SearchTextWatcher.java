/*
 * Filters the selector's contacts as the search text changes. Each change matches
 * activity.filteredFriends by name or remark name, ignoring case, and updates the count label. It
 * then groups the result by pinyin, gives it to the adapter, and rebuilds the letter-to-position
 * index used for jumping to a section.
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

class SearchTextWatcher implements TextWatcher {
	final CallMoreSelectorActivity activity;

	SearchTextWatcher(CallMoreSelectorActivity act) {
		this.activity = act;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		List<UserInfoTable> searchFilteredFriends = new ArrayList<UserInfoTable>();
		// Empty text keeps every friend, so clearing the search restores the full list.
		if (TextUtils.isEmpty(s)) {
			searchFilteredFriends.addAll(activity.filteredFriends);
		} else {
			for (int j = 0; j < activity.filteredFriends.size(); j++) {
				UserInfoTable friend = activity.filteredFriends.get(j);
				// A friend matches if either the name or the remark name contains the text; a null
				// name or remark name just fails that half of the test.
				if (friend.getName() != null && friend.getName().toLowerCase().contains(s.toString().toLowerCase())
						|| friend.getFriendMark().getRemarkName() != null && friend.getFriendMark().getRemarkName().toLowerCase().contains(s.toString().toLowerCase())) {
					searchFilteredFriends.add(friend);
				}
			}
		}

		activity.countText.setText(activity.getResources().getString(R.string.chatselector_contact_count, searchFilteredFriends.size()));

		List<UserInfoTable> contacts = IUtil.groupByPinyin(searchFilteredFriends);

		// Only the unfiltered list gets the extra contacts and the group entry added back, so the
		// group row never shows during a search.
		if (TextUtils.isEmpty(s)) {
			activity.addContacts(contacts);
			activity.adapter.addGroupEntry(contacts);
		}

		activity.adapter.setUsers(contacts);
		activity.adapter.notifyDataSetChanged();

		activity.letterPositions.clear();
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			UserInfoTable table = (UserInfoTable) activity.adapter.getItem(i);
			if (table.isTitle()) {
				// The stored value is the adapter index plus one, the list position; a title at
				// adapter index 0 maps to position 1.
				activity.letterPositions.put(table.getTitle(), i + 1);
			}
		}
	}
}
