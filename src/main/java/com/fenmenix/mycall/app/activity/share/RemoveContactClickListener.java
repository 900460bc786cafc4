/*
 * Removes a contact from the selection when its entry in the selected-contacts bar is tapped. It
 * updates the bar, the adapter's checked map and selectedUids, then refreshes the list so the
 * check icons match.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.View;

import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.ImServerConfig;

class RemoveContactClickListener implements View.OnClickListener {
    final ShareSelectorActivity activity;
    final UserInfoTable table;

    RemoveContactClickListener(ShareSelectorActivity activity, UserInfoTable table) {
        this.activity = activity;
        this.table = table;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        activity.removeSelectedContact(table);
        ContactListAdapter.getCheckedMap().put(table.getUid(), false);
        // The JID is rebuilt with the same arguments used when the contact was selected, so the
        // same entry is removed.
        activity.selectedUids.remove(activity.buildJid(table.getPhone(), ImServerConfig.imBackupHost, table.getUid()));
        // A full refresh is used because the contact may appear in more than one row.
        activity.contactAdapter.notifyDataSetChanged();
    }
}
