/*
 * Refilters the card picker's contacts on each text change, by case-insensitive substring match on
 * name or remark name. It regroups the matches by pinyin into the adapter, updates the count, and
 * rebuilds letterPositions for the letter bar.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.ArrayList;

class SelectCardSearchWatcher implements TextWatcher {
    final SelectContactCardActivity activity;

    SelectCardSearchWatcher(SelectContactCardActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ArrayList<UserInfoTable> filters = new ArrayList<>();
        for (int i = 0; i < this.activity.contacts.size(); i++) {
            UserInfoTable entry = this.activity.contacts.get(i);
            // Remark names are tried only when the name is null or does not match, and that path
            // calls getFriendMark(). Empty text matches every entry with a non-null name.
            if ((entry.getName() != null && entry.getName().toLowerCase().contains(s.toString().toLowerCase())) || (entry.getFriendMark().getRemarkName() != null && entry.getFriendMark().getRemarkName().toLowerCase().contains(s.toString().toLowerCase()))) {
                filters.add(entry);
            }
        }
        this.activity.contactAdapter.setItems(IUtil.groupByPinyin(filters));
        if (TextUtils.isEmpty(s)) {
            // Mode 3 is set only for empty text; non-empty text keeps the adapter's current mode.
            this.activity.contactAdapter.setMode(3);
        }
        this.activity.contactAdapter.notifyDataSetChanged();
        // The count is the number of matching entries before grouping, not the number of adapter
        // rows.
        this.activity.countText.setText(filters.size() + this.activity.getResources().getString(R.string.count_contact));
        this.activity.letterPositions.clear();
        for (int i2 = 0; i2 < this.activity.contactAdapter.getCount(); i2++) {
            UserInfoTable entry2 = (UserInfoTable) this.activity.contactAdapter.getItem(i2);
            if (entry2.isTitle()) {
                // Positions are read back from the adapter after setItems. For example, a title at
                // adapter index 4 with getItemCount() returning 1 is stored as 6.
                this.activity.letterPositions.put(entry2.getTitle(), Integer.valueOf(this.activity.contactAdapter.getItemCount() + i2 + 1));
            }
        }
    }
}
