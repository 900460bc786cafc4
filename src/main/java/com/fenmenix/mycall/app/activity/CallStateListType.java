/*
 * Gson type token whose getType supplies the CallStateEntityList type when SipVoiceListener parses
 * call state JSON.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.entity.CallStateEntityList;
import com.google.gson.reflect.TypeToken;

class CallStateListType extends TypeToken<CallStateEntityList> {

	final SipVoiceListener listener;

	CallStateListType(SipVoiceListener listener) {
		this.listener = listener;
	}
}
