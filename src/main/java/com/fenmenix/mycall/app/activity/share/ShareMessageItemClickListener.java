/*
 * Asks the share-to-message screen to confirm sharing into the tapped recent conversation.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.MessageTable;

class ShareMessageItemClickListener implements AdapterView.OnItemClickListener {
    final ShareToMessageActivity activity;

    ShareMessageItemClickListener(ShareToMessageActivity activity1) {
        activity = activity1;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // The item is read from the list's own adapter, so positions map directly to MessageTable
        // rows.
        MessageTable message = (MessageTable) adapter.getItem(position);
        activity.showShareConfirm(message);
    }

}
