/*
 * Filters the friend list live as the search text changes. It keeps entries whose name or remark
 * name contains the text, ignoring case, and regroups them by pinyin into the adapter. It then
 * shows the match count and rebuilds the letter-to-row map that the letter bar reads.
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

class ChatMsgSearchWatcher implements TextWatcher {
    final SelectContactChatMsgActivity activity;

    ChatMsgSearchWatcher(SelectContactChatMsgActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        List<UserInfoTable> filters = new ArrayList();
        for (int i = 0; i < this.activity.friends.size(); i++) {
            UserInfoTable entry = (UserInfoTable) this.activity.friends.get(i);
            // The remark name is checked only when the name is null or does not match, and that
            // path calls getFriendMark() on the entry. Empty text matches every entry whose name
            // is non-null.
            if ((entry.getName() != null && entry.getName().toLowerCase().contains(s.toString().toLowerCase())) || (entry.getFriendMark().getRemarkName() != null && entry.getFriendMark().getRemarkName().toLowerCase().contains(s.toString().toLowerCase()))) {
                filters.add(entry);
            }
        }
        List<UserInfoTable> sortList = IUtil.groupByPinyin(filters);
        this.activity.friendAdapter.setItems(sortList);
        // Mode 2 is set only for empty text; non-empty text keeps whatever mode the adapter
        // already had.
        if (TextUtils.isEmpty(s)) {
            this.activity.friendAdapter.setMode(2);
        }
        this.activity.friendAdapter.notifyDataSetChanged();
        // Counts the matching entries before grouping, not the rows of sortList.
        this.activity.contactCountView.setText(filters.size() + this.activity.getResources().getString(R.string.count_contact));
        if (sortList != null) {
            // The map is cleared only when grouping returned a list, so a null result leaves the
            // old letter positions in place.
            this.activity.letterPositions.clear();
            for (int i2 = 0; i2 < sortList.size(); i2++) {
                UserInfoTable entry2 = (UserInfoTable) sortList.get(i2);
                if (entry2.isTitle()) {
                    // Each title row is stored under its title at i2 + getItemCount() + 1; for
                    // example, with getItemCount() returning 2, a title at index 0 maps to 3.
                    this.activity.letterPositions.put(entry2.getTitle(), Integer.valueOf(this.activity.friendAdapter.getItemCount() + i2 + 1));
                }
            }
        }
    }
}
