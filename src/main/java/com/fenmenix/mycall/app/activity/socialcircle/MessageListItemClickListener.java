/*
 * Handles taps on the message list. A tap on the footer view loads messages older than the oldest
 * one shown. A tap on any other row opens the message stored in that row's tag.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;

/**
 * 列表项点击事件
 */
class MessageListItemClickListener implements AdapterView.OnItemClickListener {
	final SocialCircleMessageListActivity activity;
	
	MessageListItemClickListener(SocialCircleMessageListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view == activity.footerView) //向更早请求数据
		{
			// The last element of messages is read as the oldest, so the list is taken to be
			// newest first. With an empty list, 0 is passed as the start time.
			long oldestTime = 0;
			if (activity.messages.size() > 0) {
				oldestTime = ((SocialCircleMessageEntity) activity.messages.get(activity.messages.size() - 1)).getCreateTime();
			}
			DebugLog.logDebug((Object) "SocliaCircleMessage", (Object) ("onItemClick  oldestTime = " + IUtil.formatShortDateTime(oldestTime)));
			activity.loadMessagesSince(oldestTime);
		} else {
			// Each row view must carry its entity under tag_key_socialcirclemessage, or
			// openMessage gets null.
			SocialCircleMessageEntity message = (SocialCircleMessageEntity) view.getTag(R.string.tag_key_socialcirclemessage);
			activity.openMessage(message);
		}
	}
}
