/*
 * Confirm handler for clearing the message list. It deletes stored messages through
 * SocialCircleDBUtils with argument 14, then sends empty message 0. SocialCircleMessageHandler
 * treats that as an empty list, clears the messages and shows the empty text.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;

/**
 * 清空消息对话框事件监听
 */
class ClearMessagesDialogListener implements DialogInterface.OnClickListener {
	final SocialCircleMessageListActivity activity;
	
	ClearMessagesDialogListener(SocialCircleMessageListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SocialCircleDBUtils.getInstance().clearAllScMessage2(14);
		activity.handler.sendEmptyMessage(0);
	}
}
