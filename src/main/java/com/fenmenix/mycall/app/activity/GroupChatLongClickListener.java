/*
 * Handles a long press on a message bubble. The view tag gives the adapter position, and the row's
 * mid is reloaded from the database into selectedMsg. The message menu opens only when that lookup
 * finds the message.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.GroupChatMsgTable;

public class GroupChatLongClickListener implements View.OnLongClickListener {
	final GroupChatMsgActivity	activity;
	public GroupChatLongClickListener(GroupChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		int tag = (Integer) v.getTag();
		GroupChatMsgTable msg = (GroupChatMsgTable) activity.messageAdapter.getItem(tag);
		String mid = msg.getMid();

		activity.selectedMsg = ChatDbUtils.getGroupChatMsgByMid(mid);
		
		if(activity.selectedMsg != null) {
			activity.showMessageMenu();
		}

		// The long press is always consumed, so no normal click follows it.
		return true;
	}
}
