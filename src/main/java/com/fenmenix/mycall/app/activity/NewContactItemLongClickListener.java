/*
 * Asks for deletion of a new-friend row on long press. It takes the row's NewFriendMsgTable from
 * friendAdapter at the pressed position and passes it to showDeleteDialog.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.NewFriendMsgTable;

/**
 * 长按处理
 */
class NewContactItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final NewContactActivity activity;

    NewContactItemLongClickListener(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true keeps the item click from firing after the long press.
        NewFriendMsgTable temp = (NewFriendMsgTable) activity.friendAdapter.getItem(position);
        activity.showDeleteDialog(temp);
        return true;
    }
}
