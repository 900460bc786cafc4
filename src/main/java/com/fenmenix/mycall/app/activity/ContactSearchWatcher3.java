/*
 * Refilters ContactActivity's friends on each search text change and rebuilds everything derived
 * from them: the count label, sortedContacts grouped by pinyin, the adapter items and
 * letterIndexMap. Empty text restores all friends and sets adapter mode 1. Otherwise a row matches
 * when its name or remark name contains the text, ignoring case.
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

class ContactSearchWatcher3 implements TextWatcher {

    final ContactActivity activity;

    ContactSearchWatcher3(ContactActivity activity) {

        this.activity = activity;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<UserInfoTable> newFriends = new ArrayList<UserInfoTable>();
        if (TextUtils.isEmpty(s)) {
            // 无搜索内容显示全部
            newFriends.addAll(activity.friends);
        } else {
            // 搜索符合条件的联系人
            UserInfoTable table = null;
            for (int i = 0; i < activity.friends.size(); i++) {
                table = (UserInfoTable) activity.friends.get(i);
                // Both sides are lower-cased, so the query "An" matches the name "Jane" and the
                // remark "ANNA". A null name still lets the remark match, but getFriendMark() must
                // be non-null.
                if (table.getName() != null && table.getName().toLowerCase().contains(s.toString().toLowerCase())
                        || table.getFriendMark().getRemarkName() != null &&
                        table.getFriendMark().getRemarkName().toLowerCase().contains(s.toString().toLowerCase())) {
                    newFriends.add(table);
                }
            }
        }
        activity.contactCountText.setText(newFriends.size()
                + activity.getResources().getString(R.string.count_contact));
        activity.sortedContacts = IUtil.groupByPinyin(newFriends);
        activity.contactAdapter.setItems(activity.sortedContacts);
        // 没有搜索条件的时候显示头
        if (TextUtils.isEmpty(s)) {
            // A non-empty query leaves the adapter's mode as it was.
            activity.contactAdapter.setMode(1);
        }
        activity.contactAdapter.notifyDataSetChanged();
        activity.letterIndexMap.clear();
        for (int i = 0; i < activity.contactAdapter.getCount(); i++) {
            UserInfoTable info = (UserInfoTable) activity.contactAdapter.getItem(i);
            if (info.isTitle()) {
                // Only title rows are indexed, each mapped to its adapter index plus one, the list
                // position ContactLetterListener scrolls to. For example, a title at adapter index
                // 4 maps to 5.
                activity.letterIndexMap.put(info.getTitle(), i + 1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
