/*
 * Reads unread social-circle messages and unsynced feeds from the database and posts them as one
 * list to the activity's UI handler with what 42.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Message;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *	Description:	数据库操作线程
 */
class UpdateTipsRunnable implements Runnable{

	final SocialCircleActivity activity;
	
	UpdateTipsRunnable(SocialCircleActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		List<?> unreadData = SocialCircleDBUtils.getInstance().queryAllUnReadSCMessage2();
		List<?> unsyncData = SocialCircleDBUtils.getInstance().queryNewsFeedListUnsync2();
		DebugLog.logDebug("SocialCircleActivity", "updateTipsLayout() unsyncData size :" + (unsyncData == null ? null : unsyncData.size()));
		// Unread items go in as one nested List at index 0, and unsynced ones are flattened after
		// it. SocialCircleHandler relies on this shape when it checks index 0 for a List, and it
		// posts even an empty list, which hides the tips.
		ArrayList<Object> list = new ArrayList<Object>();
		if(unreadData != null && unreadData.size() > 0){
			list.add(unreadData);
		}
		if(unsyncData != null && unsyncData.size() > 0){
			list.addAll(unsyncData);
		}
		Message msg = new Message();
		msg.what = 42;
		msg.obj = list;
		activity.uiHandler.sendMessage(msg);
	}
}
