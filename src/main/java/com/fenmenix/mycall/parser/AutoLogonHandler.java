/*
 * Parses an auto-logon response body into an AutoLogonEntity, taking code and message from its
 * header object and, when present, token and session ids from its extend object.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;

import com.fenmenix.mycall.entity.AutoLogonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoLogonHandler {

	private AutoLogonEntity entity;

	/**
	 * Returns null for a null or empty body; malformed JSON surfaces as JSONException.
	 */
	public Object parse(String body) throws JSONException {
		if (!TextUtils.isEmpty(body)) {
			entity = new AutoLogonEntity();

			// 获得所有
			JSONObject json = new JSONObject(body);
			// 获得header
			JSONObject jHead = (JSONObject) json.opt("header");

			entity.setCode(jHead.optString("code"));// 错误码
			entity.setMessage(jHead.optString("message"));// 消息内容

			// A missing or JSON-null extend leaves the token and session fields unset.
			if (json.has("extend") && !json.isNull("extend")) {
				// extend块有数据
				JSONObject jData = (JSONObject) json.opt("extend");
				entity.setTokenid(jData.optString("tokenid"));// token
				entity.setSessionid(jData.optString("sessionid"));// session

			}
			return entity;
		}
		return null;
	}

}
