/*
 * Toggles a contact's selection when a row of the share selector's contact list is tapped. The
 * checked state lives in ContactListAdapter's checked map, keyed by uid. The selected targets live
 * in activity.selectedUids as JIDs built by buildJid. A tap on the special group row opens
 * GroupActivity instead of toggling. Both toggle branches update the icon of every visible row for
 * the same uid, then update the selected-contact bar and the confirm button.
 */
package com.fenmenix.mycall.app.activity.share;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.activity.GroupActivity;
import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.ImServerConfig;

class ContactSelectItemClickListener implements AdapterView.OnItemClickListener {
    final ShareSelectorActivity activity;

    ContactSelectItemClickListener(ShareSelectorActivity activity1) {
        activity = activity1;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Title rows are headers and cannot be selected, so they and null items are ignored.
        UserInfoTable selectedSender = (UserInfoTable) parent.getItemAtPosition(position);
        if (selectedSender != null && !selectedSender.isTitle()) {
            ImageView checkBox;
            int count = 0;
            // A row whose uid equals AppConstants.groupId is a link to the group list, not a
            // contact, so it opens GroupActivity with showAll set.
            if (selectedSender.getUid().equals(AppConstants.groupId)) {
                Intent intent = new Intent(activity, GroupActivity.class);
                intent.putExtra("showAll", true);
                activity.startActivity(intent);
            } else if (ContactListAdapter.getCheckedMap().get(selectedSender.getUid())) {
                ContactListAdapter.getCheckedMap().put(selectedSender.getUid(), false);
                // 头正文有一个占位符
                checkBox = (ImageView) view.findViewWithTag(position - 1);
                checkBox.setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);

                // The same uid can appear in several rows, for example in the common-contacts
                // section and in its letter section. Every other row holding it must show the same
                // state. Rows that are off screen give no view for the tag and are skipped.
                while (count < activity.contactAdapter.getUsers().size()) {
                    if (!activity.contactAdapter.getUsers().get(count).isTitle()) {
                        if (activity.contactAdapter.getUsers().get(count).getUid().equals(selectedSender.getUid())) {
                            if (count != position - 1) {
                                // 头正文有一个占位符
                                checkBox = (ImageView) parent.findViewWithTag(count);
                                if (checkBox != null)
                                    checkBox.setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);
                            }
                        }

                    }
                    count++;
                }
                activity.removeSelectedContact(selectedSender);
                // The JID must be built with the same phone, host and uid as when it was added at
                // the select branch, or the remove finds nothing.
                activity.selectedUids.remove(activity.buildJid(selectedSender.getPhone(), ImServerConfig.imBackupHost,
                        selectedSender.getUid()));

                // With nothing left selected, the confirm button goes back to its plain OK text
                // and disabled look.
                if (activity.selectedUids.size() == 0) {
                    activity.confirmButton.setText(activity.getResources().getString(R.string.base_ok));
                    activity.confirmButton.setTextColor(activity.getResources().getColor(R.color.activity_chatselector_btn_disable));
                    activity.confirmButton.setBackgroundResource(R.drawable.multi_select_off);
                }
            } else {
                // Not yet checked, so this tap selects. The steps mirror the deselect branch.
                ContactListAdapter.getCheckedMap().put(selectedSender.getUid(), true);
                // 头正文有一个占位符
                checkBox = (ImageView) view.findViewWithTag(position - 1);
                checkBox.setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);
                activity.addSelectedContact(selectedSender);

                while (count < activity.contactAdapter.getUsers().size()) {
                    if (!activity.contactAdapter.getUsers().get(count).isTitle()) {
                        if (activity.contactAdapter.getUsers().get(count).getUid().equals(selectedSender.getUid())) {
                            if (count != position - 1) {
                                // 头正文有一个占位符
                                checkBox = (ImageView) parent.findViewWithTag(count);
                                if (checkBox != null)
                                    checkBox.setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);
                            }
                        }

                    }
                    count++;
                }
                activity.selectedUids.add(activity.buildJid(selectedSender.getPhone(), ImServerConfig.imBackupHost,
                        selectedSender.getUid()));

                // After an add the list is never empty, so the button always gets the enabled
                // background here.
                if (activity.selectedUids.size() > 0) {
                    activity.confirmButton.setBackgroundResource(R.drawable.activity_chatselector_multibtn);
                }

            }

        }
    }
}
