/*
 * Main-thread handler that applies the results of the message list's background tasks to
 * activity.messages and the footer text. Message what 1 appends an older page, what 0 replaces the
 * whole list, and what 3 removes one row by index.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;

import java.util.ArrayList;

/**
 * 消息处理对象
 */
class SocialCircleMessageHandler extends Handler {
	final SocialCircleMessageListActivity activity;
	
	SocialCircleMessageHandler(SocialCircleMessageListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			DebugLog.logDebug((Object) "SocliaCircleMessage", "receive MSG_ADD_LOCALCACHE ");
			ArrayList<SocialCircleMessageEntity> appendMessages = (ArrayList<SocialCircleMessageEntity>) msg.obj;
			if (appendMessages != null && appendMessages.size() > 0) {
				activity.messages.addAll(appendMessages);
				activity.isThemeChanged();
			}

			// A page with fewer items than MyCallConfig.getRetryCount() counts as the last one.
			// For example, if that returns 20, a page of 7 shows the no-earlier text.
			if (appendMessages == null
					|| appendMessages.size() < MyCallConfig.getRetryCount()) {
				activity.footerMoreText.setText(R.string.sc_msglist_no_earlier); //没有更多了
			}

			// This empty check runs after the last-page check, so an empty list ends up showing
			// message_empty rather than the no-earlier text.
			if (activity.messages.size() < 1) {
				activity.footerMoreText.setText(R.string.message_empty);//没有内容
			}
			break;

		case 0:
			ArrayList<SocialCircleMessageEntity> messages = (ArrayList<SocialCircleMessageEntity>) msg.obj;
			// The list is cleared even when obj is null, which is how the clear-all dialog empties
			// the screen.
			activity.messages.clear();
			if (messages != null && messages.size() > 0) {
				activity.messages.addAll(messages);
			}

			if (activity.messages.size() < 1) {
				activity.footerMoreText.setText(R.string.message_empty);//没有内容
			}
			activity.isThemeChanged();
			break;

		case 3:
			// A null obj leaves index at -1, so nothing is removed, but the adapter is still
			// refreshed.
			Integer indexObj = (Integer) msg.obj;
			int index = -1;
			if (indexObj != null) {
				index = indexObj.intValue();
			}

			if (activity.messages != null && activity.messages.size() > 0
					&& index > -1) {
				activity.messages.remove(index);
			}

			if (activity.messages.size() < 1) {
				activity.footerMoreText.setText(R.string.message_empty);//没有内容
			}

			activity.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
