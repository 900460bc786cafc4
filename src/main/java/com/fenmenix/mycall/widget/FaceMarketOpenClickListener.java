/*
 * On click, opens FaceMarketActivity for a result with request code 200. The chat view's context
 * is cast to Activity to start it, so that context must be an Activity.
 */
package com.fenmenix.mycall.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.app.activity.FaceMarketActivity;

class FaceMarketOpenClickListener implements View.OnClickListener {

	final ChatMsgFaceView chatView;

	FaceMarketOpenClickListener(ChatMsgFaceView chatView) {

		this.chatView = chatView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(chatView.context, FaceMarketActivity.class);
		((Activity) chatView.context).startActivityForResult(intent, 200);
	}
}
