/*
 * Toggles a contact's checked state when a row is tapped in the selection list. It keeps three
 * things in step: ContactListAdapter's static checked map keyed by uid, the activity's pendingUids
 * list, and the check icons of every visible row showing that uid. Title rows and contacts already
 * flagged as circle-black are skipped.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.db.UserInfoTable;

class SelectListItemClickListener implements AdapterView.OnItemClickListener {
	final SocialCircleSelectlistActivity activity;

	SelectListItemClickListener(SocialCircleSelectlistActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if (activity.contacts.get(position).isTitle()||activity.contacts.get(position).isMyCircleBlack()) {
			return;
		}
		// The title check above already dereferenced this element, so the null test below only
		// guards the later uses.
		UserInfoTable user = activity.contacts.get(position);
		if (user != null) {/* 当前用户不为空 */
			/* 对该条联系人信息之前的选择状态进行判断 */
			boolean checkStatus = ContactListAdapter.getCheckedMap().get(user.getUid());
			if (checkStatus == true) {/* 原来已经选中，需要改为不选中 */
				ContactListAdapter.getCheckedMap().put(user.getUid(), false);
				((ImageView) view.findViewWithTag(position))
						.setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);
				// Removes the uid from pendingUids by value, which is what SelectListClickListener
				// later returns.
				activity.pendingUids.remove(activity.contacts.get(position).getUid());
				// The same uid can appear in more than one row, so every other non-title row with
				// this uid gets the same icon.
				for (int i = 0; i < activity.adapter.getUsers().size(); i++) {
					if (!activity.adapter.getUsers().get(i).isTitle() && activity.adapter.getUsers().get(i).getUid().equals(user.getUid())) {
						// The tapped row was already redrawn through its own view; rows found by
						// tag exist only while on screen, hence the null check.
						if (i != position && ((ImageView) parent.findViewWithTag(i)) != null) {
							((ImageView) parent.findViewWithTag(i))
									.setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);
						}
					}
				}
			} else {/* 改为已经选中 */
				ContactListAdapter.getCheckedMap().put(user.getUid(), true);
				((ImageView) view.findViewWithTag(position))
						.setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);
				// Each tap flips the map entry, so for a given uid this add alternates with the
				// remove in the other branch.
				activity.pendingUids.add(activity.contacts.get(position).getUid());
				for (int i = 0; i < activity.adapter.getUsers().size(); i++) {
					if (!activity.adapter.getUsers().get(i).isTitle() && activity.adapter.getUsers().get(i).getUid().equals(user.getUid())) {
						if (i != position && ((ImageView) parent.findViewWithTag(i)) != null) {
							((ImageView) parent.findViewWithTag(i))
									.setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);
						}
					}
				}
			}
		}
	}
}
