/*
 * Filters the selector's contact list as the user types and rebuilds everything derived from it.
 * On each change it keeps contacts whose name or remark name contains the query ignoring case,
 * shows the match count and groups the result by pinyin. It then refreshes the letter index and
 * adapter and rebuilds letterPositions from the adapter's title rows.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.ArrayList;
import java.util.List;

class ContactSearchWatcher2 implements TextWatcher {
    final ChatSelectorActivity selectorActivity;

    ContactSearchWatcher2(ChatSelectorActivity activity) {
        this.selectorActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int i;
        List<UserInfoTable> filtered = new ArrayList();
        UserInfoTable item;
        // An empty query keeps every contact.
        if (TextUtils.isEmpty(s)) {
            filtered.addAll(this.selectorActivity.allContacts);
        } else {
            i = 0;
            while (i < this.selectorActivity.allContacts.size()) {
                item = (UserInfoTable) this.selectorActivity.allContacts.get(i);
                // Either field may match, and both sides are lower-cased, so the query "an"
                // matches the name "Dan".
                if ((item.getName() != null && item.getName().toLowerCase().contains(s.toString().toLowerCase())) || (item.getFriendMark().getRemarkName() != null && item.getFriendMark().getRemarkName().toLowerCase().contains(s.toString().toLowerCase()))) {
                    filtered.add(item);
                }
                i++;
            }
        }
        // The count is taken before grouping, so it counts matched contacts only, not any title
        // rows groupByPinyin adds.
        this.selectorActivity.countText.setText(this.selectorActivity.getResources().getString(R.string.chatselector_contact_count, new Object[]{Integer.valueOf(filtered.size())}));
        filtered = IUtil.groupByPinyin(filtered);
        if (filtered.size() > 0) {
            this.selectorActivity.updateLetterIndex(filtered);
        }
        // For fromSource 3, the group entry is added when the lower-cased query is a substring of
        // groupName.
        if (this.selectorActivity.fromSource == 3 && AppConstants.groupName.contains(s.toString().toLowerCase())) {
            this.selectorActivity.contactAdapter.addGroupEntry(filtered);
        }
        this.selectorActivity.contactAdapter.setUsers(filtered);
        this.selectorActivity.contactAdapter.notifyDataSetChanged();
        // Rebuild the index letter -> list position map
        this.selectorActivity.letterPositions.clear();
        i = 0;
        while (i < this.selectorActivity.contactAdapter.getCount()) {
            item = (UserInfoTable) this.selectorActivity.contactAdapter.getItem(i);
            if (item.isTitle()) {
                // Each title maps to one past its adapter index; a title at index 0 is stored as
                // 1.
                this.selectorActivity.letterPositions.put(item.getTitle(), Integer.valueOf(i + 1));
            }
            i++;
        }
    }
}
