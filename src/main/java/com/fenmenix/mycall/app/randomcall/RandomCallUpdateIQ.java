/*
 * Smack IQ of type SET that writes its parameter map as JSON inside a data element under the
 * update namespace. RandomCallManager.updateSubject puts a single subject entry in it and matches
 * the reply by this packet id.
 */
package com.fenmenix.mycall.app.randomcall;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;

public class RandomCallUpdateIQ extends IQ {

	private Map<String, String> params = new HashMap<String, String>();

	/**
	 * Packet id, recipient and SET type are set at construction, so only the parameters remain to
	 * be filled in.
	 */
	public RandomCallUpdateIQ(String jid, String packetId) {
		super();
		setPacketID(packetId);
		setTo(jid);
		setType(IQ.Type.SET);
	}
	
	public RandomCallUpdateIQ() {
		
	}
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	// 生成 IQ 的子元素 XML，参数以 JSON 形式放在 data 中
	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<query xmlns=\"http://im.voiceapp.example/randomchat#update\">");
		buf.append("<data>");
		// With no parameters, the data element is sent empty rather than as an empty JSON object.
		if(params != null && params.size() > 0) {
			Gson gson = new Gson();
			buf.append(gson.toJson(params));
		}
		buf.append("</data>");
		buf.append("</query>");
		return buf.toString();
	}
}
