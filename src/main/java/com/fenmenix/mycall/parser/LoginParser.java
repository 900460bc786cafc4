/*
 * Turns the login response JSON into a LoginEntity holding three things: the header code and
 * message, the signed-in user's profile from "data", and session values plus related lists from
 * "extend". Each non-blank parse builds a new LoginEntity, stores it in the loginEntity field and
 * returns it. Blank input returns null and leaves the field as it was. Sections that are missing
 * or JSON null are skipped, so the matching fields or lists keep whatever LoginEntity starts with,
 * and lists are filled in the order of the server arrays.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;

import com.fenmenix.mycall.db.ChatBlackTable;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CircleBlackEntity;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.fenmenix.mycall.entity.LoginEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录 响应解析
 */
public class LoginParser {

	/**
	 * Holds the result of the latest non-blank parse; each call replaces it rather than clearing
	 * it.
	 */
	private LoginEntity loginEntity;

	public Object parse(String jsonData) throws JSONException {
		if(!TextUtils.isEmpty(jsonData)) {
			loginEntity = new LoginEntity();
			JSONObject rootJson = new JSONObject(jsonData);
			// The header must be present as a JSON object; code and message become "" when their
			// keys are missing.
			JSONObject header = (JSONObject) rootJson.opt("header");
			loginEntity.setCode(header.optString("code"));
			loginEntity.setMessage(header.optString("message"));
			
			// has() alone is not enough, because a JSON null value passes has(); isNull() keeps
			// getJSONObject from failing on "data": null.
			if(rootJson.has("data") &&!rootJson.isNull("data")) {
				JSONObject data = rootJson.getJSONObject("data"); 
				UserInfoTable userInfoEntity =  new UserInfoTable();
                userInfoEntity.setUid(data.optString("uid"));
                userInfoEntity.setBirthday(data.optString("birthday"));
                userInfoEntity.setPhone(data.optString("phone"));
                userInfoEntity.setStatus(data.optString("status"));
                //空的或为 "null" 的背景图不设置
                String bgPic = data.optString("bgPic","");
                // Android's optString gives the text "null" for a JSON null, so both checks are
                // needed; for example "bgPic": null leaves the background unset rather than
                // storing the word "null".
                if(!TextUtils.isEmpty(bgPic) && !bgPic.equalsIgnoreCase("null")){
                	userInfoEntity.setBgPic(bgPic);
                }
                userInfoEntity.setMsgNum(data.optString("msgNum"));
                userInfoEntity.setSignatrue(data.optString("signatrue"));
                userInfoEntity.setRegisterTime(data.optString("registerTime"));
                userInfoEntity.setCity(data.optString("city"));
                userInfoEntity.setMsgTotal(data.optString("msgTotal"));
                userInfoEntity.setName(data.optString("name"));
                userInfoEntity.setProvince(data.optString("province"));
                userInfoEntity.setGender(data.optString("gender"));
                
                userInfoEntity.setIsShowHeadPicUpdate(data.optString("isShowHeadPicUpdate"));
                userInfoEntity.setIsShowSignatrueUpdate(data.optString("isShowSignatrueUpdate"));
                userInfoEntity.setIsCanAddFriend(data.optString("isCanAddFriend"));
                userInfoEntity.setIsCloseComment(data.optString("isCloseComment"));
                userInfoEntity.setIsShowPhone(data.optString("isShowPhone"));

                // These fields keep the nested JSON as raw text, since optString of an object or
                // array returns its JSON form, and it is decoded later.
                userInfoEntity.setRecentPicListJson(data.optString("recentPicList"));
                userInfoEntity.setFriendMarkJson(data.optString("friendMark"));
                userInfoEntity.setHeadPicObjJson(data.optString("headPicObj"));
                userInfoEntity.setSmc(data.optString("smc"));

                // The device id is stored on the login result, not on the user profile.
                loginEntity.setDeviceid(data.optString("deviceid"));
                
				loginEntity.setUserInfoEntity(userInfoEntity);
			}
			
			if(rootJson.has("extend") && !rootJson.isNull("extend")) {
				JSONObject extend = rootJson.getJSONObject("extend");
				loginEntity.setTokenid(extend.optString("tokenid"));
				loginEntity.setSessionid(extend.optString("sessionid"));
				loginEntity.setTimeStamp(extend.optString("timeStamp"));
				
				//黑名单列表
				JSONArray chatBlackListJson = extend.optJSONArray("chatBlackList");
				// optJSONArray returns null when the key is missing or not an array, so the loop
				// is skipped; getString turns a number element into its text, so each element
				// becomes a uid string.
				if(chatBlackListJson != null) {
					for(int i = 0; i < chatBlackListJson.length(); i++) {
						ChatBlackTable entity = new ChatBlackTable();
						entity.setUid(chatBlackListJson.getString(i));
						
						loginEntity.getChatBlackList().add(entity);
					}
				}
				
				//朋友圈屏蔽列表
				JSONArray circleBlackListJson = extend.optJSONArray("circleBlackList");
				if(circleBlackListJson != null) {
					for(int i = 0; i < circleBlackListJson.length(); i++) {
						CircleBlackEntity entity = new CircleBlackEntity();
						entity.setUid(circleBlackListJson.getString(i));
						
						loginEntity.getCircleBlackList().add(entity);
					}
				}
				
				//好友列表
				JSONArray friendListJson = extend.optJSONArray("friendList");
				if(friendListJson != null) {
					for(int i = 0; i < friendListJson.length(); i++) {
						UserInfoTable user = new UserInfoTable();
						// Each friend element must be a JSON object; any other value makes the
						// cast throw.
						JSONObject userinfoJson = (JSONObject)friendListJson.get(i);
						
						user.setUid(userinfoJson.optString("uid"));
						user.setPhone(userinfoJson.optString("phone"));
						user.setName(userinfoJson.optString("name"));
						user.setSignatrue(userinfoJson.optString("signatrue"));
						user.setMsgNum(userinfoJson.optString("msgNum"));

						user.setHeadPicObjJson(userinfoJson.optString("headPicObj"));

						// Unlike the signed-in user above, bgPic is stored as read, so a missing
						// key gives "" and a JSON null gives "null".
						user.setBgPic(userinfoJson.optString("bgPic"));
						user.setStatus(userinfoJson.optString("status"));
						user.setRegisterTime(userinfoJson.optString("registerTime"));
						user.setCity(userinfoJson.optString("city"));
						user.setProvince(userinfoJson.optString("province"));
						user.setBirthday(userinfoJson.optString("birthday"));
						user.setGender(userinfoJson.optString("gender"));

						user.setRecentPicListJson(userinfoJson.optString("recentPicList"));
                        user.setFriendMarkJson(userinfoJson.optString("friendMark"));
						
						loginEntity.getFriendList().add(user);
					}
				}
				
				//消息组信息
				JSONArray userGroupListJson = extend.optJSONArray("userGroupList");
				if(userGroupListJson != null) {
					String groupid;
					int len = userGroupListJson.length();
					for(int i = 0; i < len; i++) {
						groupid = ((JSONObject)userGroupListJson.get(i)).optString("groupId");
                        // Group ids are de-duplicated while first-seen order is kept; for example
                        // ids g1, g1, g2 give [g1, g2], and an entry without groupId adds "" once.
                        if (!loginEntity.getGidList().contains(groupid)) {
                            loginEntity.getGidList().add(groupid);
                        }
					}
				}
				
				//群聊信息
				if(extend.has("userGroup") && !extend.isNull("userGroup")) {
					// A JSON null is skipped; a value that is not an object makes optJSONObject
					// return null and the next line throws.
					JSONObject userGroup = extend.optJSONObject("userGroup");
					//群聊列表
					if(userGroup.has("groups")){
						// groups may be present but not an array; optJSONArray then returns null
						// and the list is skipped.
						JSONArray groups = userGroup.optJSONArray("groups");
						if(groups != null) {
							JSONObject groupitem;
							int len = groups.length();
							for(int i = 0; i < len; i++) {
								GroupChatInfoTable chatinfo = new GroupChatInfoTable();
								groupitem = (JSONObject)groups.get(i);
								chatinfo.setGroupCreatTime(groupitem.optString("createTime"));
          	 					chatinfo.setGroupCreatorUid(groupitem.optString("owner"));
           	 					String gid = groupitem.optString("groupId");
           	 					chatinfo.setGroupId(gid);
           	 					chatinfo.setName(groupitem.optString("groupName"));
           	 					//聊天室相关属性
           	 					chatinfo.setKicked(false);
           	 					chatinfo.setSaveToAddress(true);
           	 				    chatinfo.setShowNotification(true);
           	 				    chatinfo.setStickShow(false);
           	 				    chatinfo.setShowNick(false);
           	 				    
           	 					// The group is added before its members are read, so it is kept
           	 					// even when it has no users.
           	 					loginEntity.getChatInfoEntities().add(chatinfo);
           	 					
           	 					//群成员列表
           	 					if(groupitem.has("users") && !groupitem.isNull("users")) {
           	 						// Here users must be a JSON array of uid strings; each string
           	 						// is paired with the current group's id.
           	 						JSONArray users = groupitem.optJSONArray("users");
           	 						String useritem;
           	 						GroupUserInfoEntity groupChatUserInfoEntity;
           	 						int userslen = users.length();
           	 						for(int j = 0; j < userslen; j++) {
           	 							groupChatUserInfoEntity = new GroupUserInfoEntity();
           	 							useritem = (String)users.get(j);
	           	 						groupChatUserInfoEntity.setGroupid(gid);
	           	 						groupChatUserInfoEntity.setUid(useritem);
                                        // contains relies on GroupUserInfoEntity's equals, so
                                        // whether a repeated uid in the same group is dropped
                                        // depends on that class.
                                        if (!loginEntity.getGroupUserInfoEntities().contains(groupChatUserInfoEntity)) {
                                            loginEntity.getGroupUserInfoEntities().add(groupChatUserInfoEntity);
                                        }
           	 						}
           	 					}
							}
						}
					}
					
					//群成员信息
					if (userGroup.has("users")) {
						// This top-level users list holds member profile objects, separate from
						// the per-group uid arrays above; it is read only when the key exists, and
						// it must then be an array of objects.
						JSONArray users = userGroup.optJSONArray("users");
						int len = users.length();
						JSONObject useritem;
						for(int i = 0; i < len; i++) {
							useritem = (JSONObject)users.get(i);
							UserInfoTable user = new UserInfoTable();
                            // headPicObj is set only when the key is present, so an absent picture
                            // keeps the new UserInfoTable's default.
                            if (useritem.has("headPicObj")) {
                            	user.setHeadPicObjJson(useritem.optString("headPicObj"));
                            }
                             user.setName(useritem.optString("name"));
                             user.setUid(useritem.optString("uid"));
                    		
                    		loginEntity.getGroupUsers().add(user);
						}
					}
				}
			}
		} else {
			// Blank input returns here before the field is touched.
			return null;
		}

		return loginEntity;
	}

}
