/*
 * Runnable that queries read messages for a given start time, passing the current size of messages
 * as the second argument. It posts the result as what 1, and the handler appends that result to
 * the list.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;

import java.util.ArrayList;

/**
 * 加载信息的任务
 */
class LoadMessagesTask implements Runnable {
	final SocialCircleMessageListActivity activity;
	final long startTime;
	
	LoadMessagesTask(SocialCircleMessageListActivity activity, long startTime){
		this.activity = activity;
		this.startTime = startTime;
	}

	@Override
	public void run() {
		ArrayList<SocialCircleMessageEntity> messages = SocialCircleDBUtils
				.getInstance().queryAllReadSCMessage2(startTime, activity.messages.size());
		
		// The result is posted even when it is null or empty, so the handler can show the
		// no-earlier or empty footer text.
		Message msg = new Message();
		msg.what = 1; // MSG_ADD_LOCALCACHE
		msg.obj = messages;
		activity.handler.sendMessage(msg);
	}
}
