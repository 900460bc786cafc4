/*
 * Click handler on the social circle screen. It starts SocialCircleMessageListActivity with a
 * plain intent that carries no extras.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Intent;
import android.view.View;

/**
 * 消息列表打开监听事件
 */
class MessageListOpenListener implements View.OnClickListener {
	private final SocialCircleActivity activity;
	
	MessageListOpenListener(SocialCircleActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 打开消息列表
		Intent intent = new Intent(activity, SocialCircleMessageListActivity.class);
		activity.startActivity(intent);
	}
}
