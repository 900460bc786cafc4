/*
 * Parses server messages for the voice call by type and hands the result to the UI handler. "sips"
 * carries a CallStateEntityList whose content goes out as message 4, and "sipvoice" carries
 * CallSettings sent as message 5. Other types are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Message;
import android.text.TextUtils;

import com.fenmenix.mycall.app.manager.SendStatusListener;
import com.fenmenix.mycall.app.module.call.CallSettings;
import com.fenmenix.mycall.entity.CallStateEntityList;
import com.google.gson.Gson;

class SipVoiceListener implements SendStatusListener {

	final CallVoiceActivity activity;

	SipVoiceListener(CallVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSent(String jpeg, String sdp, String mt) {
		if (!TextUtils.isEmpty(mt)) {
			Gson gson = new Gson();
			if (mt.equals("sips")) {
				// An empty or null sdp parses to null, and the getContent call that follows then
				// throws.
				CallStateEntityList entList = gson.fromJson(sdp,
						new CallStateListType(this).getType());

				Message m = new Message();
				m.obj = entList.getContent();
				m.what = 4;
				activity.uiHandler.sendMessage(m);
			} else if (mt.equals("sipvoice")) {
				CallSettings settings = gson.fromJson(sdp,
						CallSettings.class);

				Message m = new Message();
				m.obj = settings;
				m.what = 5;
				activity.uiHandler.sendMessage(m);
			}
		}
	}
}
