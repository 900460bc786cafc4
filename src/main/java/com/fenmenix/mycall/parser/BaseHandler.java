/*
 * Turns server JSON responses into entities and offers shared parsers that subclasses override or
 * reuse. parseBase reads the header code and message and keeps data and extend as raw JSON text.
 * parseNewsFeed fills a caller-supplied NewsFeedEntity, handing the location string to
 * parseLocation and the picture, praise and comment arrays to parseImageList, parsePraiseList and
 * parseCommentList. The list parsers share one shape: a null or empty array gives null, and
 * elements that cannot be read as objects are logged and skipped. Each instance records the
 * current user once, when it is constructed.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;
import android.util.Log;

import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.service.MyCallCoreService;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.PraiseEntity;
import com.fenmenix.mycall.entity.SCAudioEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseHandler {

	/**
	 * Initialised during construction, so it reflects the user stored when the handler was
	 * created; it is null if the core service was not running then.
	 */
	public UserSimpleteInfoEntity currentUser = getCurrentUser();

	/**
	 * Replaced on every parseBase call, so the handler keeps only its latest result.
	 */
	private BaseEntity entity;

	/**
	 * Reads the simple user info from preferences through the running service instance; without a
	 * running service it returns null.
	 */
	public UserSimpleteInfoEntity getCurrentUser() {
		UserSimpleteInfoEntity currentUser = null;
		if (MyCallCoreService.isRunning()) {
			currentUser = UserInfoPrefs
					.getSimpleUserInfo(MyCallCoreService.getInstance());
		}
		return currentUser;
	}

			
	/**
	 * Returns null for a null or empty string and throws JSONException for malformed input. The
	 * header object is expected to be present, as its code and message are read unconditionally.
	 */
	public Object parseBase(String jsonStr) throws JSONException {
		if (!TextUtils.isEmpty(jsonStr)) {
			entity = new BaseEntity();

			// 解析body
			JSONObject json = new JSONObject(jsonStr);
			// 获得header
			JSONObject jHead = (JSONObject) json.opt("header");
			entity.setCode(jHead.optString("code"));// 错误码
			entity.setMessage(jHead.optString("message"));// 消息内容

			// optString on a nested object or array yields its JSON text, so data and extend keep
			// the raw payload for later parsing; a missing or JSON-null key leaves the field
			// unset.
			if (json.has("data") && !json.isNull("data")) {
				// 获得data
				entity.setData(String.valueOf(json.optString("data")));
			}
			if (json.has("extend") && !json.isNull("extend")) {
				// 获得extend
				entity.setExtend(String.valueOf(json.optString("extend")));
			}

			return entity;

		}
		return null;
	}

	/**
	 * Collects message ids as strings. A null or zero-length array returns null rather than an
	 * empty list, e.g. [] gives null and ["a","b"] gives [a, b]; elements that get() cannot read
	 * are logged and skipped.
	 */
	public ArrayList<String> parseDeleteList(JSONArray jsonNewsMsgIdList) {

		ArrayList<String> msgidList = null;

		int count = 0;

		if (jsonNewsMsgIdList != null) {
			count = jsonNewsMsgIdList.length();
		} else {
			return null;
		}
		if (count > 0) {
			msgidList = new ArrayList<String>();
		} else {
			return null;
		}

		for (int j = 0; j < count; j++) {
			try {
				msgidList.add((String) jsonNewsMsgIdList.get(j));
				Log.i("BaseHandler", "getNewsFeedDeleteList() " + j + " : "
						+ (String) jsonNewsMsgIdList.get(j));
			} catch (JSONException e) {
				Log.w("BaseHandler", "Get getNewsFeedDeleteList<" + j
						+ "> item failed ! error : " + e.toString());
				continue;
			}
		}
		return msgidList;
	}

	/**
	 * Builds one PraiseEntity per object element, stamping each with the given msgid. A missing
	 * createTime becomes the parse time and a missing praiseType becomes -1; null or empty input
	 * gives null.
	 */
	public ArrayList<PraiseEntity> parsePraiseList(JSONArray jsonPraiseList,
			String msgid) {

		ArrayList<PraiseEntity> praiseList = null;

		int count = 0;

		if (jsonPraiseList != null) {
			count = jsonPraiseList.length();
		} else {
			return null;
		}
		if (count > 0) {
			praiseList = new ArrayList<PraiseEntity>();
		} else {
			return null;
		}

		for (int j = 0; j < count; j++) {
			JSONObject jsonPraise = null;
			try {
				jsonPraise = jsonPraiseList.getJSONObject(j);
			} catch (JSONException e) {
				Log.w("BaseHandler", "Get getPraiseList<" + j
						+ "> item failed ! error : " + e.toString());
				continue;
			}
			if (jsonPraise != null) {
				PraiseEntity pem = new PraiseEntity();
				pem.setMsgId(msgid);
				pem.setUid(jsonPraise.optString("uid"));
				pem.setCreateTime(jsonPraise.optLong("createTime",
						System.currentTimeMillis()));
				pem.setType(jsonPraise.optInt("praiseType", -1));
				praiseList.add(pem);
			}
		}
		return praiseList;
	}
	
	/**
	 * Builds one CommentEntity per object element, resolving the author from uid through
	 * AppConstants.getSimpleInfo. Null or empty input gives null, and a missing createTime becomes
	 * the parse time.
	 */
	public  ArrayList<CommentEntity> parseCommentList(JSONArray jsonCommentList,
			String msgId) {

		ArrayList<CommentEntity> commentList = null;

		int count = 0;

		if (jsonCommentList != null) {
			count = jsonCommentList.length();
		} else {
			return commentList;
		}
		if (count > 0) {
			commentList = new ArrayList<CommentEntity>();
		} else {
			return commentList;
		}

		for (int j = 0; j < count; j++) {

			JSONObject jsonComment = null;

			try {
				jsonComment = jsonCommentList.getJSONObject(j);
			} catch (JSONException e) {
				Log.w("BaseHandler", "Get getCommentList<" + j
						+ "> item failed ! error : " + e.toString());
				continue;
			}

			if (jsonComment != null) {
				CommentEntity cem = new CommentEntity();
				UserSimpleteInfoEntity from = AppConstants
						.getSimpleInfo(jsonComment.optString("uid"));
				UserSimpleteInfoEntity to = null;
				// An empty ruid or "0" means the comment has no reply target, so to stays null;
				// e.g. ruid "57" resolves a user while "0" does not.
				String to_uid = jsonComment.optString("ruid");
				if (!TextUtils.isEmpty((to_uid))) {
					if (!to_uid.equalsIgnoreCase("0")) {
						to = AppConstants.getSimpleInfo(jsonComment
								.optString("ruid"));
					}
				}
				cem.setMsgId(msgId);
				cem.setCommentId(jsonComment.optString("commentid"));
				cem.setContent(jsonComment.optString("content"));
				cem.setFrom(from);
				cem.setTo(to);
				cem.setCreateTime(jsonComment.optLong("createTime",
						System.currentTimeMillis()));
				commentList.add(cem);
			}
		}
		return commentList;
	}

	/**
	 * Fills the given entity in place; a null or key-less object leaves it untouched. The praise
	 * and comment lists are always assigned at the end, both keyed by the feed's msgid, and become
	 * null when their arrays are missing or empty.
	 */
	public void parseNewsFeed(JSONObject jsonNewsFeed, NewsFeedEntity newsFeedEntity) {
		if (jsonNewsFeed == null || jsonNewsFeed.length() < 1) {
			return;
		}
		newsFeedEntity.setMsgid(jsonNewsFeed.optString("msgid"));// msgid
		// Missing scalar keys fall back to defaults: empty strings, msgType and msgStatus 0, and
		// create and update times 0.
		newsFeedEntity.setMsgTag(jsonNewsFeed.optString("msgLocalTag", ""));
		newsFeedEntity.setMsgType(jsonNewsFeed.optInt("msgType", 0));// 消息类型
		newsFeedEntity.setUid(jsonNewsFeed.optString("uid"));
		// userLocation is a semicolon-separated string; an unparseable value stores a null
		// location.
		newsFeedEntity
				.setUserLocation(parseLocation(jsonNewsFeed
						.optString("userLocation")));
		newsFeedEntity.setDeviceBrand(jsonNewsFeed.optString("deviceBrand", ""));
		newsFeedEntity.setOsVersion(jsonNewsFeed.optString("osVersion", ""));
		newsFeedEntity.setMsgStatus(jsonNewsFeed.optInt("msgStatus")); // 状态
		newsFeedEntity.setCreateTime(jsonNewsFeed.optLong("createTime", 0)); // 创建时间
		newsFeedEntity.setUpdateTime(jsonNewsFeed.optLong("updateTime", 0)); // 更新时间
		newsFeedEntity.setContent(jsonNewsFeed.optString("content"));

		// optJSONObject returns null when the value is not an object, so a non-object msgVoiceObj
		// leaves the audio unset just like a missing one.
		if (jsonNewsFeed.has("msgVoiceObj")
				&& !(jsonNewsFeed.isNull("msgVoiceObj"))) {
			// 响应中有"msgVoiceObj"块，并且不空
			JSONObject jsonVoice = (JSONObject) jsonNewsFeed
					.optJSONObject("msgVoiceObj");
			if (jsonVoice != null) {
				SCAudioEntity scae = new SCAudioEntity();
				scae.setNetPath(jsonVoice.optString("voice", ""));
				scae.setDuration(jsonVoice.optInt("voiceDuration", 0));
				newsFeedEntity.setAudio(scae);
			}
		}

		if (jsonNewsFeed.has("msgVideoObj")
				&& !(jsonNewsFeed.isNull("msgVideoObj"))) {
			// 响应中有"msgVideoObj"块，并且不空
			JSONObject jsonVideo = (JSONObject) jsonNewsFeed
					.optJSONObject("msgVideoObj");
			if (jsonVideo != null) {
				SCVideoEntity scve = new SCVideoEntity();
				scve.setVideoId(jsonVideo.optString("videoid", ""));
				scve.setDescription(jsonVideo.optString("description", ""));
				scve.setLocalPath(jsonVideo.optString("localPath", ""));
				scve.setStatus(jsonVideo.optInt("status", 3));
				scve.setDuration(jsonVideo.optInt("duration", 0));
				scve.setImage(jsonVideo.optString("image", ""));
				newsFeedEntity.setVideo(scve);
			}
		}

		// An empty msgPicList makes parseImageList return null, which is then stored as the image
		// list.
		if (jsonNewsFeed.has("msgPicList")
				&& !(jsonNewsFeed.isNull("msgPicList"))) {
			// 响应中有"msgPicList"块，并且不空
			JSONArray jsonMsgPicList = (JSONArray) jsonNewsFeed
					.optJSONArray("msgPicList");
			if (jsonMsgPicList != null) {
				newsFeedEntity.setImages(parseImageList(jsonMsgPicList));
			}
		}
		// 解析点赞
		newsFeedEntity.setPraiseMsgList(parsePraiseList(
				jsonNewsFeed.optJSONArray("mpraiseMsgList"),
				jsonNewsFeed.optString("msgid")));
		// 解析评论
		newsFeedEntity.setCommentMsgList(parseCommentList(
				jsonNewsFeed.optJSONArray("mcommentMsgList"),
				jsonNewsFeed.optString("msgid")));
	}
	
	/**
	 * 构建位置
	 * 
	 * @param temp
	 *            格式为：浮点数;浮点数;城市;描述
	 * @return 如果无法转换为有效的位置，返回null，否则返回可用的位置
	 */
	public LocationMsgEntity parseLocation(String temp) {
		if (temp == null || !temp.contains(";")) {
			return null;
		}
		// The -1 limit keeps trailing empty fields: "1.5;2.5;;" splits into four items with empty
		// city and description, while "1.5;2.5;city" has three and is rejected.
		String[] items = temp.split(";", -1);
		if (items == null || items.length != 4) {
			return null;
		}
		double lon = 0;
		double lat = 0;
		String city = "";
		String desc = "";
		// The first field is longitude and the second latitude; a non-numeric value throws and the
		// whole location is discarded as null.
		try {
			lon = Double.valueOf(items[0]);
			lat = Double.valueOf(items[1]);
			city = items[2];
			desc = items[3];
		} catch (Exception e) {
			return null;
		}
		LocationMsgEntity loc = new LocationMsgEntity();
		loc.setLon(lon);
		loc.setLat(lat);
		loc.setCity(city);
		loc.setDesc(desc);
		return loc;
	}


	/**
	 * Maps each object element's miniPic to the thumbnail and originalPic to the full image,
	 * defaulting both to empty strings; null or empty input gives null.
	 */
	public  ArrayList<SCImageEntity> parseImageList(JSONArray jsonImageList) {

		ArrayList<SCImageEntity> imageList = null;

		int count = 0;

		if (jsonImageList != null) {
			count = jsonImageList.length();
		} else {
			return imageList;
		}
		if (count > 0) {
			imageList = new ArrayList<SCImageEntity>();
		} else {
			return imageList;
		}

		for (int j = 0; j < count; j++) {

			JSONObject jsonImage = null;

			try {
				jsonImage = jsonImageList.getJSONObject(j);
			} catch (JSONException e) {
				Log.w("BaseHandler", "Get getSCImageList<" + j
						+ "> item failed ! error : " + e.toString());
				continue;
			}

			if (jsonImage != null) {
				SCImageEntity scie = new SCImageEntity();
				String thPath = jsonImage.optString("miniPic", "");
				String origPath = jsonImage.optString("originalPic", "");
				scie.setThumbnail(thPath);
				scie.setImage(origPath);
				imageList.add(scie);
			}
		}
		return imageList;
	}
}
