/*
 * Converts an offline-message response into a NewOffLineMessageListEntity holding the header code
 * and message, the raw "extend" text and one NewOffLineMessageEntity per element of the "data"
 * array. Elements are read from last to first, so getDatas() ends up in the reverse of the server
 * order. Group chat events (changesubject, kicked, leave, join) also copy actor and member details
 * from each element's "extensions" object. Blank input returns null, and malformed JSON throws to
 * the caller.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;

import com.fenmenix.mycall.app.module.multitalk.JID;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.entity.NewOffLineMessageEntity;
import com.fenmenix.mycall.entity.NewOffLineMessageListEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOffLineMessageListParser {

	public Object parse(String jsonData) throws JSONException {
		NewOffLineMessageListEntity newOffLineMessageList;
		if (!TextUtils.isEmpty(jsonData)) {
			newOffLineMessageList = new NewOffLineMessageListEntity();
			JSONObject rootJson = new JSONObject(jsonData);
			JSONObject header = (JSONObject) rootJson.opt("header");
            newOffLineMessageList.setCode(header.optString("code"));
            newOffLineMessageList.setMessage(header.optString("message"));
            // extend is kept as text whatever its JSON type; a missing key gives "".
            newOffLineMessageList.setExtend(rootJson.optString("extend"));
            
            if (rootJson.has("data") && !rootJson.isNull("data")) {
            	JSONArray offlineMessageListEntity = (JSONArray) rootJson.opt("data");
            	int size = offlineMessageListEntity.length();
            	newOffLineMessageList.setSize(size);
            	// Walking backwards reverses the order: data [a, b, c] is stored as [c, b, a];
            	// size records the array length.
            	for (int i = size-1; i >= 0; --i) {
                    NewOffLineMessageEntity offlineMessageEntity = new NewOffLineMessageEntity();
            		JSONObject offlineMessageJson = (JSONObject) offlineMessageListEntity.get(i);
                    // Chat messages pass through handleChatMessage, which does nothing, and are
                    // then mapped like every other category.
                    if (offlineMessageJson.optString("category").equals("chat")) {
                    	handleChatMessage(offlineMessageJson);
                    }

                    offlineMessageEntity.setMid(offlineMessageJson.optString("mid"));
                    offlineMessageEntity.setFphone(offlineMessageJson.optString("fphone"));
                    offlineMessageEntity.setFuid(offlineMessageJson.optString("fuid"));
                    offlineMessageEntity.setTphone(offlineMessageJson.optString("tphone"));
                    offlineMessageEntity.setTuid(offlineMessageJson.optString("tuid"));
                    offlineMessageEntity.setType(offlineMessageJson.optString("type"));
                    offlineMessageEntity.setContent(offlineMessageJson.optString("content"));
                    offlineMessageEntity.setTime(offlineMessageJson.optString("time"));
                    offlineMessageEntity.setCategory(offlineMessageJson.optString("category"));
                    offlineMessageEntity.setGid(offlineMessageJson.optString("gid"));

                    //newsFeed中的newsInfo
                    JSONArray newsInfoArray = (JSONArray) offlineMessageJson.opt("items");
                    // items is optional; when several entries carry a non-null title, each one
                    // overwrites the previous, so the last titled entry's JSON text is kept
                    // (titles in entries 0 and 2 keep entry 2).
                    if(newsInfoArray != null){
                    	
                        for(int j = 0, length = newsInfoArray.length(); j < length; j++){
                            JSONObject newsInfo = (JSONObject) newsInfoArray.get(j);
                            if(newsInfo != null && newsInfo.has("title") && !newsInfo.isNull("title")){
                                offlineMessageEntity.setNewsEntity(newsInfo.toString());
                            }
                        }
                    }

                    // extensions is read for every element but used only by the groupchat branches
                    // below, which expect it to be an object.
                    JSONObject opjson = (JSONObject) offlineMessageJson.opt("extensions");
                    if (offlineMessageJson.optString("category").equals("groupchat")) {
                        if (offlineMessageJson.optString("type").equals("changesubject")) {
                            offlineMessageEntity.setSubject(opjson.optString("subject"));
                            offlineMessageEntity.setActor(opjson.optString("actor"));
                            offlineMessageEntity.setActorName(opjson.optString("actornick"));
                        } else if (offlineMessageJson.optString("type").equals("kicked")) {
                            offlineMessageEntity.setActor(opjson.optString("actor"));
                            offlineMessageEntity.setActorName(opjson.optString("actornick"));
                            offlineMessageEntity.setKickerName(opjson.optString("nick"));
                        } else if (offlineMessageJson.optString("type").equals("leave")) {
                            offlineMessageEntity.setLeaveName(opjson.optString("nick"));
                        } else if (offlineMessageJson.optString("type").equals("join")) {
                            // Any failure while reading joined members, such as a missing jids
                            // array, is printed and swallowed; the message is still added, but
                            // without actor, actor name or member list.
                            try {
                                JSONArray ja = (JSONArray) opjson.opt("jids");
                                int size1 = ja.length();
                                ArrayList<MemberListEntity> member = new ArrayList<MemberListEntity>();
                                for (int k = 0; k < size1; ++k) {
                                    JSONObject jid = (JSONObject) ja.get(k);
                                    MemberListEntity members = new MemberListEntity();
                                    members.setNick(jid.optString("nick"));
                                    // Only the node part of each jid is kept as the member uid;
                                    // the nick comes straight from the element.
                                    JID id = new JID(jid.optString("jid"));
                                    String uid = id.getNode();
                                    members.setUid(uid);
                                    member.add(members);
                                }
                                offlineMessageEntity.setActor(opjson.optString("actor"));
                                offlineMessageEntity.setActorName(opjson.optString("actornick"));
                                offlineMessageEntity.setEntities(member);
                            } catch (Exception e) {
								e.printStackTrace();
						}
                        }
                    }

                    // Each element that parses is added, including chat messages and unrecognised
                    // types.
                    newOffLineMessageList.getDatas().add(offlineMessageEntity);
                }            
            }
		} else {
			newOffLineMessageList = null;
		}
		return newOffLineMessageList;
	}

	//单聊消息在此不做额外处理
	private void handleChatMessage( JSONObject offlineMessageJson){
	}

}
