/*
 * On click, opens CustomFaceActivity for a result with request code 4. For group chats it passes
 * the group id under "groupid"; otherwise it passes teamId under "uid". The chat view's context is
 * cast to Activity, so it must be one.
 */
package com.fenmenix.mycall.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.app.activity.CustomFaceActivity;

class CustomFaceOpenClickListener implements View.OnClickListener {

	final ChatMsgFaceView chatView;

	CustomFaceOpenClickListener(ChatMsgFaceView chatView) {

		this.chatView = chatView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(chatView.context, CustomFaceActivity.class);
		if (chatView.isGroup) {
			intent.putExtra("groupid", chatView.groupId);
		} else {
			intent.putExtra("uid", chatView.teamId);
		}
		((Activity) chatView.context).startActivityForResult(intent, 4);
	}
}
