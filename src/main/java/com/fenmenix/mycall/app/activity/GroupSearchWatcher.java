/*
 * Filters the group list as the search text changes. Empty text restores every group; otherwise it
 * keeps groups whose name contains the text, ignoring case, and whose isSaveToAddress is true. The
 * count label, adapter items and empty-state views are then updated together.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.GroupChatInfoTable;

import java.util.ArrayList;
import java.util.List;

class GroupSearchWatcher implements TextWatcher {

    final GroupActivity activity;

    GroupSearchWatcher(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<GroupChatInfoTable> groups = new ArrayList<GroupChatInfoTable>();
        if (TextUtils.isEmpty(s)) {
            groups.addAll(activity.groups);
        } else {
            GroupChatInfoTable iterator;
            for (int i = 0; i < activity.groups.size(); i ++) {
                iterator = activity.groups.get(i);
                // Example: a search for "Fam" matches "my family" because both sides are
                // lowercased. Groups not flagged isSaveToAddress are dropped even on a name match,
                // though the empty search shows them.
                if (iterator.getName().toLowerCase().contains(s.toString().toLowerCase())
                        && iterator.isSaveToAddress()) {
                    groups.add(iterator);
                }
            }
        }
        activity.groupCountText.setText(activity.getResources().getString(
                R.string.group_list_count, groups.size()));
        activity.groupAdapter.setItems(groups);
        activity.groupAdapter.notifyDataSetChanged();
        if (groups.size() == 0) {
            activity.loadingProgress.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.VISIBLE);
        } else {
            activity.loadingProgress.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
