/*
 * Filters the blacklist activity's contacts as the user types in the search box. Names that
 * contain the query, ignoring case, are collected and passed through IUtil.groupByPinyin into the
 * adapter, and the match count is shown. The letterPositions map is then rebuilt from the
 * adapter's title rows, and BlacklistLetterListener reads that map to jump to a section.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.ArrayList;

class ContactSearchWatcher implements TextWatcher {
    final MessageBlacklistActivity activity;

    ContactSearchWatcher(MessageBlacklistActivity messageblacklistactivity) {
        super();
        activity = messageblacklistactivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // With no contacts loaded, typing changes nothing, and the list and index stay as they
        // were.
        if (activity.contacts != null && activity.contacts.size() != 0) {
            ArrayList arraylist = new ArrayList();
            for (int l = 0; l < activity.contacts.size(); l++) {
                UserInfoTable userinfotable = (UserInfoTable) activity.contacts.get(l);
                // Title rows are dropped, so only contacts are counted. An empty query is
                // contained in every name, so clearing the box brings back all contacts.
                if (!userinfotable.isTitle() && userinfotable.getName().toLowerCase().contains(charsequence.toString().toLowerCase())) {
                    arraylist.add(userinfotable);
                }
            }

            // The shown count is the number of matches, e.g. 3 when three names contain "li",
            // followed by the setting_gelianxiren string.
            activity.contactCountText.setText((new StringBuilder()).append(arraylist.size()).append(activity.getResources().getString(com.fenmenix.mycall.R.string.setting_gelianxiren)).toString());
            activity.adapter.setItems(IUtil.groupByPinyin(arraylist));
            // The adapter gets its new items before the map is rebuilt, because the positions are
            // read back from those items.
            activity.adapter.notifyDataSetChanged();
            // Remember the list position following each section title for the letter index
            activity.letterPositions.clear();
            for(int j1 = 0; j1 < activity.adapter.getCount(); j1++) {
                UserInfoTable userinfotable_1 = (UserInfoTable) activity.adapter.getItem(j1);
                // A title at adapter position 4 is stored as 5, the first contact under it, which
                // is the position BlacklistLetterListener passes to setSelection.
                if (userinfotable_1.isTitle())
                    activity.letterPositions.put(userinfotable_1.getTitle(), Integer.valueOf(j1 + 1));
            }

        }
    }
}
