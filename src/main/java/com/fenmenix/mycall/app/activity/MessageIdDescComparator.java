/*
 * Orders MessageTable items by id from largest to smallest by comparing the second id against the
 * first. The raw compare casts both arguments.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.db.MessageTable;

import java.util.Comparator;

/**
 * 按ID排序
 */
class MessageIdDescComparator implements Comparator {
    private final MessageActivity activity;

    MessageIdDescComparator(MessageActivity activity) {
        this.activity = activity;
    }

    public int compareByIdDesc(MessageTable o1, MessageTable o2) {
        // Example: ids 5 and 9 give a positive result, so 9 sorts first.
        return o2.getId().compareTo(o1.getId());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByIdDesc((MessageTable) o1, (MessageTable) o2);
    }
}
