/*
 * Opens the chat for a tapped conversation row. It looks up the row's MessageTable in the
 * activity's conversationAdapter at the clicked position and passes it to openChat.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.MessageTable;

/**
 * 列表单击
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    private final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final MessageTable messageTable = (MessageTable) activity.conversationAdapter.getItem(position);
        activity.openChat(messageTable);
    }
}
