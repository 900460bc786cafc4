/*
 * Reads a response carrying a voice message value and two picture lists into a PicAndVoiceEntity.
 * Each of msgVoice, msgPics and msgMiniPics is optional and skipped when missing or JSON null.
 * Blank input returns null, and malformed JSON throws.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;

import com.fenmenix.mycall.entity.PicAndVoiceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicAndVoiceParser {

	public Object parse(String jsonData)  throws JSONException{
		PicAndVoiceEntity entity;
		if(!TextUtils.isEmpty(jsonData)) {
			entity = new PicAndVoiceEntity();
			JSONObject rootJson = new JSONObject(jsonData);
			JSONObject header = (JSONObject)rootJson.opt("header");
			entity.setCode(header.optString("code"));
			entity.setMessage(header.optString("message"));
			if(rootJson.has("data") && !rootJson.isNull("data")) {
				JSONObject dataJson = (JSONObject)rootJson.opt("data");
				if (dataJson.has("msgVoice") && !dataJson.isNull("msgVoice")) {
					entity.setMsgVoice(dataJson.optString("msgVoice"));
				}
				if (dataJson.has("msgPics") && !dataJson.isNull("msgPics")) {
					JSONArray msgPics = dataJson.optJSONArray("msgPics");
					// optJSONArray gives null when msgPics is not an array, so a string or object
					// value is ignored.
					if(msgPics != null) {
						String jsonPic;
						for(int i = 0; i < msgPics.length(); i++) {
							// String.valueOf accepts any element type: a number becomes its digits
							// and a nested object its JSON text.
							jsonPic = String.valueOf(msgPics.get(i));
							entity.getMsgPics().add(jsonPic);
						}
					}
				}
				if (dataJson.has("msgMiniPics") && !dataJson.isNull("msgMiniPics")) {
					JSONArray msgMiniPics = dataJson.optJSONArray("msgMiniPics");
					if(msgMiniPics != null) {
						String jsonPic;
						for(int i = 0; i < msgMiniPics.length(); i++) {
							// Mini pictures follow the same rules; nothing checks that the two
							// lists match in length.
							jsonPic = String.valueOf(msgMiniPics.get(i));
							entity.getMsgMiniPics().add(jsonPic);
						}
					}
				}
			}
		} else {
			entity = null;
		}
		return entity;
	}

}
