/*
 * Parses a single-user response into one UserInfoTable that also carries the header code and
 * message. Profile fields come from the "data" object; without it, only code and message are set.
 * Blank input returns null, and malformed JSON throws.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;

import com.fenmenix.mycall.db.UserInfoTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser{
	/**
	 * Replaced on each non-blank parse and returned directly.
	 */
	private UserInfoTable userInfo;
	
	public Object parse(String jsonData) throws JSONException{
		if(!TextUtils.isEmpty(jsonData)) {
			userInfo = new UserInfoTable();
			JSONObject rootJson = new JSONObject(jsonData);
			JSONObject header = (JSONObject)rootJson.opt("header");
			userInfo.setCode(header.optString("code"));
			userInfo.setMessage(header.optString("message"));
			
			if(rootJson.has("data") && !rootJson.isNull("data")) {
				// data must be a JSON object; the cast throws for any other value.
				JSONObject dataJson = (JSONObject)rootJson.opt("data");
				userInfo.setUid(dataJson.optString("uid"));
				userInfo.setPhone(dataJson.optString("phone"));
				userInfo.setName(dataJson.optString("name"));
				userInfo.setSignatrue(dataJson.optString("signatrue"));
				userInfo.setMsgNum(dataJson.optString("msgNum"));
				//空的或为 "null" 的背景图不设置
				String bgPic = dataJson.optString("bgPic","");
				if(!TextUtils.isEmpty(bgPic) && !bgPic.equalsIgnoreCase("null")){
					userInfo.setBgPic(bgPic);
				}
				userInfo.setStatus(dataJson.optString("status"));
				userInfo.setRegisterTime(dataJson.optString("registerTime"));
				userInfo.setCity(dataJson.optString("city"));
				userInfo.setProvince(dataJson.optString("province"));
				userInfo.setBirthday(dataJson.optString("birthday"));
				userInfo.setGender(dataJson.optString("gender"));
				userInfo.setIsShowPhone(dataJson.optString("isShowPhone"));

                // The recent picture list, friend mark and head picture are stored as their raw
                // JSON text.
                userInfo.setRecentPicListJson(dataJson.optString("recentPicList"));
				userInfo.setFriendMarkJson(dataJson.optString("friendMark"));
				userInfo.setHeadPicObjJson(dataJson.optString("headPicObj"));
			}
		} else {
			return null;
		}
		return userInfo;
	}
}
