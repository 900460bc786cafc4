/*
 * Parses a feedback submission response into a FeedbackEntity: code and message from the header,
 * extend kept as text, and the feedback text and picture paths from the data object.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;

import com.fenmenix.mycall.entity.FeedbackEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackHandler {

		private FeedbackEntity entity;

		/**
		 * Returns null for a null or empty body; malformed JSON, or a data value that is not an
		 * object, throws JSONException.
		 */
		public Object parse(String body) throws JSONException {
			if (!TextUtils.isEmpty(body)) {
				entity = new FeedbackEntity();

				// 获得所有
				JSONObject json = new JSONObject(body);
				// 获得header
				JSONObject jHead = (JSONObject) json.opt("header");

				entity.setCode(jHead.optString("code"));// 错误码
				entity.setMessage(jHead.optString("message"));// 消息内容
				
				// A nested extend object is stored as its JSON text; a missing or JSON-null value
				// leaves it unset.
				if (json.has("extend") && !json.isNull("extend")) {
					entity.setExtend(json.optString("extend"));
				}

				if (json.has("data") && !json.isNull("data")) {
					// data块有数据
					JSONObject jsonData = (JSONObject) json.getJSONObject("data");
					
					entity.setFeedback(jsonData.optString("feedback")); //返回描述
					entity.setMiniPic(jsonData.optString("miniPic")); // 缩略图
					entity.setOriginalPic(jsonData.optString("originalPic")); // 原图
				}
				return entity;
			}
			return null;
		}

	}
