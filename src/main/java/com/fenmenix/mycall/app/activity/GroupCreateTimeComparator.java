/*
 * Orders groups newest first by comparing the second argument's creation time against the first's,
 * so 200 sorts ahead of 100. Elements that are not GroupChatInfoTable fail the cast in compare.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.db.GroupChatInfoTable;

import java.util.Comparator;

class GroupCreateTimeComparator implements Comparator {

    final GroupActivity activity;

    GroupCreateTimeComparator(GroupActivity activity) {
        this.activity = activity;
    }

    public int compareCreateTime(GroupChatInfoTable o1,
                                 GroupChatInfoTable o2) {
        return Long.valueOf(o2.getGroupCreatTime()).compareTo(
                Long.valueOf(o1.getGroupCreatTime()));
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareCreateTime((GroupChatInfoTable) lhs, (GroupChatInfoTable) rhs);
    }
}
