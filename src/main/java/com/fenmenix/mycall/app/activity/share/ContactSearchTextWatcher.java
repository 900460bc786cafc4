/*
 * Filters the share selector's contact list as the search text changes and rebuilds the list. Each
 * change collects matching contacts from activity.allContacts and shows their count. It then
 * groups them, adds the common-contacts section when there are matches, and hands the rows to
 * contactAdapter. Last, it rebuilds letterPositions, which SectionIndexSelectListener reads to
 * jump to a section letter.
 */
package com.fenmenix.mycall.app.activity.share;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.ArrayList;
import java.util.List;

class ContactSearchTextWatcher implements TextWatcher {
    final ShareSelectorActivity activity;

    ContactSearchTextWatcher(ShareSelectorActivity activity1) {
        activity = activity1;
    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // A new list is built on every change, so the filtered rows never alias allContacts
        // itself.
        List<UserInfoTable> dataSources = new ArrayList<UserInfoTable>();
        // An empty query, including the whole text being deleted, restores the full contact list.
        if (TextUtils.isEmpty(s)) {
            dataSources.addAll(activity.allContacts);
        } else {
            for (int i = 0; i < activity.allContacts.size(); i++) {
                UserInfoTable user = activity.allContacts.get(i);

                // Matching is case-insensitive and checks the name before the remark name, so a
                // contact that matches both is added only once.
                if (user.getName() != null && user.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                    dataSources.add(user);
                } else if (user.getFriendMark().getRemarkName() != null
                        && user.getFriendMark().getRemarkName().toLowerCase().contains(s.toString().toLowerCase())) {
                    dataSources.add(user);
                }
            }
        }

        // The count is taken before grouping, so title rows added by grouping are not counted.
        activity.contactCountView.setText(activity.getResources().getString(R.string.chatselector_contact_count, dataSources.size()));
        List<UserInfoTable> groupUsers = IUtil.groupByPinyin(dataSources);

        // The common-contacts section is added only when the search found at least one contact.
        if (groupUsers.size() > 0) {
            activity.addCommonContacts(groupUsers);
        }
        activity.contactAdapter.setUsers(groupUsers);
        activity.contactAdapter.notifyDataSetChanged();

        // Section positions must be rebuilt after each filter, because indices shift as rows are
        // added or removed.
        activity.letterPositions.clear();
        for (int needle = 0; needle < activity.contactAdapter.getCount(); needle++) {
            UserInfoTable userInfo = (UserInfoTable) activity.contactAdapter.getItem(needle);
            if (userInfo.isTitle()) {
                // Stored as adapter index plus one so the value can go straight to the list's
                // setSelection; the click listener makes the opposite shift with position - 1 for
                // the header row.
                activity.letterPositions.put(userInfo.getTitle(), needle + 1);
            }
        }

    }
}
