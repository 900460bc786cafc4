/*
 * Performs the first load of the message list. If the database holds unread messages, they replace
 * the list through handler message 0 and clearMessages is called. If there are none, it falls back
 * to loadMessagesSince with the current time.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;

import java.util.List;

/**
 * 加载本地信息的任务
 */
class LoadLocalMessagesTask implements Runnable {
	final SocialCircleMessageListActivity activity;
	
	LoadLocalMessagesTask(SocialCircleMessageListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		List<SocialCircleMessageEntity> localMessageList = SocialCircleDBUtils
				.getInstance().queryAllUnReadSCMessage2();
		if (localMessageList != null && localMessageList.size() > 0) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = localMessageList;
			activity.handler.sendMessage(msg);

			// clearMessages is called only after the unread list has been handed to the handler.
			activity.clearMessages();
		} else {
			activity.loadMessagesSince(System
					.currentTimeMillis());
		}
	}
}
