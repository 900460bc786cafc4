/*
 * Refilters CommonContactActivity's contacts on each search text change. A row matches when its
 * name or remark name contains the text, ignoring case. The matches are regrouped by pinyin into
 * the adapter, and the count label is updated. Then letterPositions is rebuilt for the letter
 * index.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.ArrayList;
import java.util.List;

class CommonContactSearchWatcher implements TextWatcher {

    final CommonContactActivity activity;

    CommonContactSearchWatcher(CommonContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<UserInfoTable> newContacts = new ArrayList<UserInfoTable>();
        UserInfoTable table = null;
        for (int i = 0; i < activity.contacts.size(); i++) {
            table = (UserInfoTable) activity.contacts.get(i);
            // Both sides are lower-cased, so the query "li" matches the name "Lily" and the remark
            // "ALI". A null name or remark is skipped, but getFriendMark() must be non-null
            // whenever the name does not match.
            if (table.getName() != null && table.getName().toLowerCase().contains(s.toString().toLowerCase())
                    || table.getFriendMark().getRemarkName() != null &&
                    table.getFriendMark().getRemarkName().toLowerCase().contains(s.toString().toLowerCase())) {
                newContacts.add(table);
            }
        }
        activity.adapter.setItems(IUtil.groupByPinyin(newContacts));
        activity.adapter.notifyDataSetChanged();
        activity.countText.setText(newContacts.size() + activity.getResources().getString(R.string.count_common_contact));
        activity.letterPositions.clear();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            UserInfoTable info = (UserInfoTable) activity.adapter.getItem(i);
            // Each row's title maps to its adapter index plus one, the position
            // CommonContactLetterListener passes to setSelection. A later row with the same title
            // replaces an earlier one.
            activity.letterPositions.put(info.getTitle(), i + 1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
