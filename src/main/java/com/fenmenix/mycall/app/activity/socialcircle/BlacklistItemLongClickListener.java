/*
 * Handles a long press on a blacklisted member by offering to take them off the list. It builds a
 * confirmation dialog titled with the member's nick, and its confirm and cancel listeners keep
 * this object; the confirm listener also keeps the pressed position.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.MemberListEntity;

/**
 * 列表项长按事件监听
 */
class BlacklistItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SocialCircleBlacklistActivity activity;
	
	BlacklistItemLongClickListener(SocialCircleBlacklistActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

			// The last element of members is the add entry, so a long press on it shows nothing
			// and returns false, which leaves the press unconsumed.
			if (position != activity.members.size() - 1) {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(activity.getResources().getString(R.string.setting_ba)
						+ ((MemberListEntity) activity.members.get(position)).getNick()
						+ activity.getResources().getString(R.string.setting_yichuheimingdan));
				// The position is captured now and read later by the confirm listener. If members
				// changes while the dialog is open, that index would point at a different row.
				builder.setPositiveButton(
						activity.getResources().getString(R.string.setting_queding),
						new BlacklistRemoveConfirmListener(this, position))
						.setNegativeButton(
								activity.getResources().getString(R.string.setting_quxiao),
								new BlacklistRemoveCancelListener(this));
				builder.show();

			}

		// Consumed only when the remove dialog was shown.
		return position != activity.members.size() - 1;
	}
}
