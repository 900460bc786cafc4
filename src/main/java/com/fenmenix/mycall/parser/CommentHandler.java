/*
 * Parses the response for a single comment into a CommentEntity, overriding the base parser so
 * that malformed JSON returns null instead of throwing.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;
import android.util.Log;

import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.entity.CommentEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentHandler extends BaseHandler {

	private CommentEntity entity;

	/**
	 * Unlike the base version, a parse failure is logged and yields null; null or empty input also
	 * yields null.
	 */
	@Override
	public Object parseBase(String jsonStr) {
		if (!TextUtils.isEmpty(jsonStr)) {
			entity = new CommentEntity();

			// 解析body
			JSONObject json = null;
			try {
				json = new JSONObject(jsonStr);
			} catch (JSONException e) {
				Log.e("CommentHandler",
						"Get CommentEntity failed ! error : " + e.toString());
			}
			if (json == null) {
				return null;
			}

			// 获得header
			JSONObject jHead = (JSONObject) json.opt("header");
			entity.setCode(jHead.optString("code"));// 错误码
			entity.setMessage(jHead.optString("message"));// 消息内容

			// Here data and extend are read from the header object, defaulting to empty strings,
			// not from the top level.
			entity.setData(jHead.optString("data", ""));
			entity.setExtend(jHead.optString("extend", ""));

			// The top-level data object carries the comment itself; without it only the header
			// fields are filled.
			if (json.has("data") && !json.isNull("data")) {
				// 获得data
				JSONObject jsonComment = (JSONObject) json.opt("data");

				entity.setCommentId(jsonComment.optString("commentid"));
				entity.setFrom(AppConstants.getSimpleInfo(jsonComment
						.optString("uid")));

				// ruid defaults to "0"; both "0" and an empty value clear the reply target to
				// null.
				String to_uid = jsonComment.optString("ruid", "0");

				if (!TextUtils.isEmpty((to_uid))) {
					if (!to_uid.equalsIgnoreCase("0")) {
						entity.setTo(AppConstants.getSimpleInfo(to_uid));
					} else {
						entity.setTo(null);
					}
				} else {
					entity.setTo(null);
				}
				// createTime defaults to 0 here, and the owning message id comes from rmsgid.
				entity.setCreateTime(jsonComment.optLong("createTime"));
				entity.setContent(jsonComment.optString("content"));
				entity.setMsgId(jsonComment.optString("rmsgid"));
			}
			return entity;
		}
		return null;
	}
}
