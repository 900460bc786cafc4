/*
 * Runnable that clears unread messages in the database through clearAllUnReadScMessage2(14). It
 * sends nothing to the handler, so the list on screen is left unchanged.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;

/**
 * 清除信息的任务
 */
class ClearMessagesTask implements Runnable {
	final SocialCircleMessageListActivity activity;
	
	ClearMessagesTask(SocialCircleMessageListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		SocialCircleDBUtils.getInstance().clearAllUnReadScMessage2(14);
	}
}
