/*
 * Smack IQ of type SET whose child element is a query in the register namespace. Its parameter map
 * is written as one JSON string inside a data element. RandomCallManager.registerUser fills the
 * map through setParams and matches the reply by the packet id given here.
 */
package com.fenmenix.mycall.app.randomcall;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;

public class RandomCallRegisterIQ extends IQ {

	private Map<String, String> params = new HashMap<String, String>();

	/**
	 * Sets the packet id, recipient and SET type together, so the caller can wait for the reply by
	 * id.
	 */
	public RandomCallRegisterIQ(String jid, String packetId) {
		super();
		setPacketID(packetId);
		setTo(jid);
		setType(IQ.Type.SET);
	}
	
	public RandomCallRegisterIQ() {
		
	}
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	// 生成 IQ 的子元素 XML，参数以 JSON 形式放在 data 中
	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<query xmlns=\"http://im.voiceapp.example/randomchat#register\">");
		buf.append("<data>");
		// A null or empty map yields an empty data element instead of an empty JSON object.
		if(params != null && params.size() > 0) {
			Gson gson = new Gson();
			buf.append(gson.toJson(params));
		}
		buf.append("</data>");
		buf.append("</query>");
		return buf.toString();
	}
}
