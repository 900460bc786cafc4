/*
 * Parses a response listing several users into a UserInfoListEntity, with one UserInfoTable per
 * object in the "data" array, in server order. The header gives code and message, and extend is
 * kept as raw text when present. Blank input returns null, and malformed JSON throws JSONException
 * to the caller.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;

import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.UserInfoListEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多用户信息解析
 */
public class UserInfoListParser {
	/**
	 * Holds the latest result; blank input leaves it unchanged.
	 */
	private UserInfoListEntity userInfoList;

	public Object parse(String jsonData) throws JSONException{
		if(!TextUtils.isEmpty(jsonData)) {
			userInfoList = new UserInfoListEntity();
			JSONObject rootJson = new JSONObject(jsonData);
			JSONObject header = (JSONObject)rootJson.opt("header");
			userInfoList.setCode(header.optString("code"));
			userInfoList.setMessage(header.optString("message"));
			if(rootJson.has("extend") && !rootJson.isNull("extend")) {
				userInfoList.setExtend(rootJson.optString("extend"));
			}
			if (rootJson.has("data") && !rootJson.isNull("data")) {
				// data must be an array of objects; the casts throw on any other shape.
				JSONArray userInfoListJsonArray = (JSONArray) rootJson.opt("data");
				
				for(int i = 0; i < userInfoListJsonArray.length(); i++) {
					UserInfoTable user = new UserInfoTable();
					JSONObject userinfoJson = (JSONObject)userInfoListJsonArray.get(i);
					
					user.setUid(userinfoJson.optString("uid"));
					user.setPhone(userinfoJson.optString("phone"));
					user.setName(userinfoJson.optString("name"));
					user.setSignatrue(userinfoJson.optString("signatrue"));
					user.setMsgNum(userinfoJson.optString("msgNum"));
					user.setHeadPicObjJson(userinfoJson.optString("headPicObj"));
					//空的或为 "null" 的背景图不设置
					String bgPic = userinfoJson.optString("bgPic","");
					// A JSON null arrives from optString as the text "null", which is why that
					// text is filtered as well.
					if(!TextUtils.isEmpty(bgPic) && !bgPic.equalsIgnoreCase("null")){
						user.setBgPic(bgPic);
					}
					user.setStatus(userinfoJson.optString("status"));
					user.setRegisterTime(userinfoJson.optString("registerTime"));
					user.setCity(userinfoJson.optString("city"));
					user.setProvince(userinfoJson.optString("province"));
					user.setBirthday(userinfoJson.optString("birthday"));
					user.setGender(userinfoJson.optString("gender"));
					// Every entry is marked as not a friend here; callers that need it read the
					// list's "friend" and "recommended" flags.
					user.setMyFriend(false);
					// friend and recommended default to 0 when missing or not numeric.
					user.setFriend(userinfoJson.optInt("friend"));
					user.setRecommended(userinfoJson.optInt("recommended"));

                    user.setRecentPicListJson(userinfoJson.optString("recentPicList"));
                    userInfoList.getDatas().add(user);
				}
			}
		} else {
			return null;
		}
		return userInfoList;
	}
	
}
