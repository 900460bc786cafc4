/*
 * Filters the candidate contacts each time the search text changes. It then refreshes the count
 * label, regroups the matches by initial, gives them to the adapter and rebuilds the map from
 * section title to list position. Only onTextChanged does any work; the other two callbacks are
 * empty.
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

class ContactSearchTextWatcher implements TextWatcher {
    final CallGroupSelectorActivity activity;

    ContactSearchTextWatcher(CallGroupSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<UserInfoTable> list = new ArrayList<>();

        // Empty text shows every candidate. Otherwise matching is a case-insensitive substring
        // test on the name, and the remark name is checked only when the name does not match, so
        // each contact is added at most once.
        if (TextUtils.isEmpty(s)) {
            list.addAll(activity.candidateContacts);
        }
        else {
            for (int index = 0; index < activity.candidateContacts.size(); index++) {
                UserInfoTable table = (UserInfoTable) activity.candidateContacts.get(index);
                if (table.getName() != null
                        && table.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                    list.add(table);
                }
                else if (table.getFriendMark().getRemarkName() != null
                        && table.getFriendMark().getRemarkName().toLowerCase().contains(s.toString().toLowerCase())) {
                    list.add(table);
                }
            }
        }

        activity.countText.setText(activity.getResources().getString(R.string.chatselector_contact_count, list.size()));
        // The adapter's items include title rows as well as contacts, so the section positions
        // below are read from the adapter rather than from list.
        List<UserInfoTable> resultList = IUtil.groupByInitial(list);
        activity.adapter.setUsers(resultList);
        activity.adapter.notifyDataSetChanged();
        activity.letterIndexMap.clear();
        // map each section title to the list position after its header row
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            UserInfoTable table = (UserInfoTable) activity.adapter.getItem(i);
            if (table.isTitle()) {
                activity.letterIndexMap.put(table.getTitle(), i + 1);
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
