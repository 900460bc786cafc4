/*
 * Deselects one contact from the chosen-avatar strip. It removes the avatar, unchecks the contact
 * in the adapter's shared checked map, drops its JID from selectedJids and redraws the list.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.ImServerConfig;

class RemoveUserClickListener implements View.OnClickListener {

    final ChatSelectorActivity activity;
    final UserInfoTable table;

    RemoveUserClickListener(ChatSelectorActivity activity, UserInfoTable table) {
        this.activity = activity;
        this.table = table;
    }

    @Override
    public void onClick(View view) {
        this.activity.removeSelectedAvatar(this.table);
        ContactListAdapter.getCheckedMap().put(this.table.getUid(), Boolean.valueOf(false));
        ChatSelectorActivity selector = this.activity;
        // remove matches by equality, so buildJid must produce the same value here as when the
        // contact was selected.
        selector.selectedJids.remove(selector.buildJid(this.table.getPhone(), ImServerConfig.imBackupHost, this.table.getUid()));
        this.activity.contactAdapter.notifyDataSetChanged();
    }
}
