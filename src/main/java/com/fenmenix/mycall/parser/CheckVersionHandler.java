/*
 * Parses a version-check response into a CheckVersionEntity: code and message from the header, and
 * update type, download url and latest version from the data object when it is present.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;

import com.fenmenix.mycall.entity.CheckVersionEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionHandler {

	private CheckVersionEntity entity;

	/**
	 * Returns null for a null or empty body; malformed JSON throws JSONException.
	 */
	public Object parse(String body) throws JSONException {
		if (!TextUtils.isEmpty(body)) {
			entity = new CheckVersionEntity();

			// 获得所有
			JSONObject json = new JSONObject(body);
			// 获得header
			JSONObject jHead = (JSONObject) json.opt("header");

			entity.setCode(jHead.optString("code"));// 错误码
			entity.setMessage(jHead.optString("message"));// 消息内容

			// A missing or JSON-null data block leaves the three update fields unset, so only code
			// and message are filled.
			if (json.has("data") && !json.isNull("data")) {
				// data块有数据
				JSONObject jData = (JSONObject) json.opt("data");
				entity.setUpdateType(jData.optString("updateType"));// 升级类型
				entity.setUrl(jData.optString("url"));// 下载地址
				entity.setVersion(jData.optString("version"));// 最新版本号

			}
			return entity;
		}
		return null;
	}

}
