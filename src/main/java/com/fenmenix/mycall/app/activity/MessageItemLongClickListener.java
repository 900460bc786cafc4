/*
 * Starts deletion of a conversation on long press by fetching its MessageTable from
 * conversationAdapter and asking the activity to confirm.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.MessageTable;

/**
 * 列表长按
 */
class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MessageActivity activity;

    MessageItemLongClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final MessageTable messageTable = (MessageTable) activity.conversationAdapter.getItem(position);
        //长按删除
        activity.confirmDelete(messageTable);

        // Returning true consumes the long press, so the item click does not also open the chat.
        return true;
    }
}
