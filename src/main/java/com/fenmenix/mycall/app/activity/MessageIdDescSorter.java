/*
 * Sorts MessageTable objects in descending id order; compare casts each raw argument to
 * MessageTable and delegates to compareByIdDesc.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.db.MessageTable;

import java.util.Comparator;

/**
 * 消息排序
 */
class MessageIdDescSorter implements Comparator {
    private final MessageActivity activity;

    MessageIdDescSorter(MessageActivity activity) {
        this.activity = activity;
    }

    //根据ID降序排列
    public int compareByIdDesc(MessageTable o1, MessageTable o2) {
        // Swapping the operands gives descending order: ids 3 and 8 return a positive value, which
        // places 8 before 3.
        return o2.getId().compareTo(o1.getId());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByIdDesc((MessageTable) o1, (MessageTable) o2);
    }
}
