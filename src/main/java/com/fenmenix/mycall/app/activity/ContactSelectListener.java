/*
 * Toggles a contact's selection in the multi-select chooser. Tapping the group entry opens
 * GroupActivity instead. Otherwise the uid's flag in ContactListAdapter's shared checked map is
 * flipped, and the check icons of all visible rows showing that uid are redrawn. The
 * selected-avatar strip is updated and the contact's jid is added to or removed from selectedJids.
 * Check icons are found by view tag, where a row's tag is its list position minus one, and the OK
 * button's look follows whether selectedJids is empty.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.ImServerConfig;

class ContactSelectListener implements AdapterView.OnItemClickListener {
    final ChatSelectorActivity selectorActivity;

    ContactSelectListener(ChatSelectorActivity activity) {
        this.selectorActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserInfoTable contact = (UserInfoTable) parent.getItemAtPosition(position);
        // Null items and title rows ignore taps.
        if (contact != null && !contact.isTitle()) {
            int i;
            // The group entry is recognised by its uid equalling AppConstants.groupId.
            if (contact.getUid().equals(AppConstants.groupId)) {
                Intent intent = new Intent(this.selectorActivity, GroupActivity.class);
                intent.putExtra("showAll", true);
                this.selectorActivity.startActivity(intent);
                return;
            } else if (((Boolean) ContactListAdapter.getCheckedMap().get(contact.getUid())).booleanValue()) {
                ContactListAdapter.getCheckedMap().put(contact.getUid(), Boolean.valueOf(false));
                ((ImageView) view.findViewWithTag(Integer.valueOf(position - 1))).setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);
                // The same contact may appear in several rows; update every visible one
                i = 0;
                // Other rows with the same uid are redrawn too; the tapped row (index position -
                // 1) is skipped, as are rows with no tagged ImageView currently in the list.
                while (i < this.selectorActivity.contactAdapter.getUsers().size()) {
                    if (!((UserInfoTable) this.selectorActivity.contactAdapter.getUsers().get(i)).isTitle() && ((UserInfoTable) this.selectorActivity.contactAdapter.getUsers().get(i)).getUid().equals(contact.getUid()) && i != position - 1 && ((ImageView) parent.findViewWithTag(Integer.valueOf(i))) != null) {
                        ((ImageView) parent.findViewWithTag(Integer.valueOf(i))).setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);
                    }
                    i++;
                }
                this.selectorActivity.removeSelectedAvatar(contact);
                // The jid is rebuilt from phone, imBackupHost and uid, so removal only finds an
                // entry built from the same three values on select.
                this.selectorActivity.selectedJids.remove(this.selectorActivity.buildJid(contact.getPhone(), ImServerConfig.imBackupHost, contact.getUid()));
                // While other contacts remain selected the button keeps its current look; only
                // removing the last jid resets it.
                if (this.selectorActivity.selectedJids.size() != 0) {
                    return;
                }
                // With nothing selected the button gets the plain OK label, the disabled colour
                // and the off background.
                this.selectorActivity.okButton.setText(this.selectorActivity.getString(R.string.base_ok));
                this.selectorActivity.okButton.setTextColor(this.selectorActivity.getResources().getColor(R.color.activity_chatselector_btn_disable));
                this.selectorActivity.okButton.setBackgroundResource(R.drawable.multi_select_off);
                return;
            } else {
                // Selecting mirrors the deselect path: map flag set true, tapped row redrawn, then
                // matching rows.
                ContactListAdapter.getCheckedMap().put(contact.getUid(), Boolean.valueOf(true));
                ((ImageView) view.findViewWithTag(Integer.valueOf(position - 1))).setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);
                this.selectorActivity.addSelectedAvatar(contact);
                i = 0;
                while (i < this.selectorActivity.contactAdapter.getUsers().size()) {
                    if (!((UserInfoTable) this.selectorActivity.contactAdapter.getUsers().get(i)).isTitle() && ((UserInfoTable) this.selectorActivity.contactAdapter.getUsers().get(i)).getUid().equals(contact.getUid()) && i != position - 1 && ((ImageView) parent.findViewWithTag(Integer.valueOf(i))) != null) {
                        ((ImageView) parent.findViewWithTag(Integer.valueOf(i))).setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);
                    }
                    i++;
                }
                // The contains check keeps selectedJids free of a second copy of the same jid.
                if (!this.selectorActivity.selectedJids.contains(this.selectorActivity.buildJid(contact.getPhone(), ImServerConfig.imBackupHost, contact.getUid()))) {
                    this.selectorActivity.selectedJids.add(this.selectorActivity.buildJid(contact.getPhone(), ImServerConfig.imBackupHost, contact.getUid()));
                }
                // The jid was just ensured present, so the size is at least 1 and the enabled
                // background is always applied; text and colour are left unchanged.
                if (this.selectorActivity.selectedJids.size() > 0) {
                    this.selectorActivity.okButton.setBackgroundResource(R.drawable.activity_chatselector_multibtn);
                    return;
                }
                return;
            }
        }
    }
}
