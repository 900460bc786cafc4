/*
 * Confirm button of the remove-from-blacklist dialog. It updates the activity's uid bookkeeping
 * for the chosen member, then drops that row from members and refreshes the adapter.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.entity.MemberListEntity;

/**
 * “移除好友”对话框 “确定” 事件
 */
class BlacklistRemoveConfirmListener implements DialogInterface.OnClickListener {
	final BlacklistItemLongClickListener parent;
	final int position;
	
	BlacklistRemoveConfirmListener(BlacklistItemLongClickListener parent, int position){
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 从黑名单列表中移除好友
		if (parent.activity.blackUids.contains(((MemberListEntity) parent.activity.members
				.get(position)).getUid())) {
			parent.activity.blackUids.remove(((MemberListEntity) parent.activity.members.get(position)).getUid());
		}
		
		// Only a uid that was blocked when the screen opened, and so is in originalUids, is
		// recorded in removedUids for the save. A uid added in this session is just taken out of
		// addedUids below, so adding and then removing a user leaves no pending change.
		if (parent.activity.originalUids.contains(((MemberListEntity) parent.activity.members.get(position)).getUid())) {
			parent.activity.removedUids.add(((MemberListEntity) parent.activity.members.get(position)).getUid());
		}
		
		if (parent.activity.addedUids.contains(((MemberListEntity) parent.activity.members.get(position)).getUid())) {
			parent.activity.addedUids.remove(((MemberListEntity) parent.activity.members.get(position)).getUid());
		}
		
		// The row is removed last because every uid lookup above reads members.get(position).
		parent.activity.members.remove(position);
		parent.activity.adapter.notifyDataSetChanged();
	}
}
