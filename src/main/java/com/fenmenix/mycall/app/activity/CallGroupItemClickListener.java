/*
 * Toggles whether a tapped contact row is selected in the call group picker. It keeps four things
 * in step: the adapter's shared checked map, the row icons, the activity's selectedUsers list and
 * its avatar strip. It also keeps the add button and confirm button in step. A contact can appear
 * in more than one row, so every visible row with the same uid gets the same icon. Selection is
 * capped at the activity's maxMember.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.db.UserInfoTable;

/**
 * Listener - 选中联系人
 */

class CallGroupItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The activity that owns selectedUsers, maxMember, adapter and the confirm, add and avatar
	 * views that this listener changes.
	 */
	final CallGroupSelectorActivity activity;

	CallGroupItemClickListener(CallGroupSelectorActivity callMoreVoiceSelectorActivity) {
		activity = callMoreVoiceSelectorActivity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int which,
			final long id) {
		final UserInfoTable contact = (UserInfoTable) parent.getItemAtPosition(which);
		// Null items and section title rows are ignored, so only real contacts can be selected.
		if (contact != null && !contact.isTitle()) {

			try {
				// The checked map is static on ContactListAdapter and keyed by uid, so a contact's
				// state is shared by all its rows. The clicked row's icon is found by the tag
				// which - 1.
				if (ContactListAdapter.getCheckedMap().get(contact.getUid())) {//取消选择
					ContactListAdapter.getCheckedMap().put(contact.getUid(), false);
					((ImageView) view.findViewWithTag(which - 1))
							.setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);
					// Sets the same unselected icon on other rows with this uid. findViewWithTag
					// returns null for rows not on screen, hence the check below.
					for (int i = 0; i < activity.adapter.getUsers().size() - 1; i++) {
						if (activity.adapter.getUsers().get(i).isTitle()) {
							continue;
						}
						if (activity.adapter.getUsers().get(i).getUid()
								.equals(contact.getUid())
								&& i != which - 1) {
							if ((ImageView) parent.findViewWithTag(i) != null) {
								((ImageView) parent.findViewWithTag(i))
										.setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);
							}
						}
					}
					// The entry to remove is matched by uid, not by identity, because the stored
					// object may be a different row's instance of the same contact.
					UserInfoTable temp = null;
					for (int i = 0; i < activity.selectedUsers.size(); i++) {
						if (activity.selectedUsers.get(i).getUid()
								.equals(contact.getUid())) {
							temp = activity.selectedUsers.get(i);
							break;
						}
					}
					// If no uid matched, temp stays null and remove(null) leaves the list
					// unchanged.
					activity.selectedUsers.remove(temp);
					activity.removeSelectedAvatar(contact);

					// When the last selection is removed, the confirm button goes back to the
					// plain OK text, the disabled colour and the off background.
					if (activity.selectedUsers.size() == 0) {
						activity.confirmButton.setText(R.string.base_ok);
						activity.confirmButton
								.setTextColor(activity.getResources().getColor(R.color.activity_chatselector_btn_disable));
						activity.confirmButton.setBackgroundResource(R.drawable.multi_select_off);
					}
				} else {
					// At the limit no new contact is added and a toast shows instead; duration 0
					// is Toast.LENGTH_SHORT. For example, with maxMember 8 and 8 selected, a ninth
					// tap only shows the hint.
					if (activity.selectedUsers.size() == activity.maxMember) {
						Toast.makeText(activity,
								activity.getResources().getString(R.string.call_more_selector_max_hint,
										activity.maxMember), 0).show();
					} else {//选择中
						ContactListAdapter.getCheckedMap().put(contact.getUid(), true);
						((ImageView) view.findViewWithTag(which - 1))
								.setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);

						// Mirrors the selected icon onto every visible row that shares this uid.
						for (int i = 0; i < activity.adapter.getUsers().size() - 1; i++) {
							if (activity.adapter.getUsers().get(i).isTitle()) {
								continue;
							}
							if (activity.adapter.getUsers().get(i).getUid()
									.equals(contact.getUid())
									&& i != which - 1) {
								if ((ImageView) parent.findViewWithTag(i) != null) {
									((ImageView) parent.findViewWithTag(i))
											.setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);
								}
							}
						}

						activity.selectedUsers.add(contact);
						// Reaching the cap removes the add button. For example, with maxMember 8,
						// the 8th selection hides it.
						if (activity.selectedUsers.size() == activity.maxMember) {
							activity.selectedBox.removeView(activity.addButton);
						}

						activity.addSelectedAvatar(contact);

						// The size is at least 1 after the add, so the enabled background is
						// always applied here.
						if (activity.selectedUsers.size() > 0) {
							activity.confirmButton
									.setBackgroundResource(R.drawable.activity_chatselector_multibtn);
						}
					}
				}
			} catch (Exception e) {
				// Any exception in the toggle is logged and not rethrown, so the tap ends with no
				// further change.
				DebugLog.logInfo("CallMoreVoiceSelectorActivity",e);
			}

		}
	}
}
