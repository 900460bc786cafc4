/*
 * Forwards server messages of type "sipvideo" to the UI thread: the sdp text is parsed by Gson
 * into CallSettings and sent as message 4.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Message;
import android.text.TextUtils;

import com.fenmenix.mycall.app.manager.SendStatusListener;
import com.fenmenix.mycall.app.module.call.CallSettings;
import com.google.gson.Gson;

/**
 * 接收到的服务端返回消息监听器(视频通话)
 */
class SipVideoListener implements SendStatusListener {

	final CallVideoActivity activity;

	SipVideoListener(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSent(String jpeg, String sdp, String mt) {
		if (!TextUtils.isEmpty(mt) && mt.equals("sipvideo")) {
			Gson gson = new Gson();
			// Null or empty sdp parses to null, which the handler ignores. Malformed JSON makes
			// Gson throw.
			CallSettings settings = gson.fromJson(sdp, CallSettings.class);

			Message m = new Message();
			m.obj = settings;
			m.what = 4;
			activity.uiHandler.sendMessage(m);
		}
	}
}
