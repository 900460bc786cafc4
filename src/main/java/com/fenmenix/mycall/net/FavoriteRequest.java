/*
 * Prepares favorite records for the feed. One method turns a favorite's fields into the request
 * map for the favorite endpoint. The create methods build a FavoriteEntity from a feed message
 * plus the piece being saved: a location, text, a picture, a picture with voice, a video or a web
 * link. Every create method fills the same owner, author, message id, creation time and favorite
 * time, then hands a flag and a JSON content string to setFlagAndContent. The flag is the message
 * id plus a suffix naming the kind, with the image path, video id or link hash appended where the
 * method has one, so different parts of one message get different flags.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.text.TextUtils;

import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCAudioEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FavoriteRequest extends BaseApi{
	public static String favoriteMsgUrl = ServerUrlConfig.currentApiUrl+"/mmsg/favoriteMsg";
	
	/**
	 * 创建请求参数
	 */
	public static Map<String,Object>  buildFavoriteParams(Context context,String favLocalTag,int type,String ruid,String rmsgid,long msgCreateTime,String favoriteFlag,String content){
		// Starts from the session parameters and adds the favorite's fields to that same map. type
		// stays an Integer while msgCreateTime becomes its decimal string, so 1700 is sent as
		// "1700".
		Map<String,Object> paramsMap = ServerUrlConfig.buildSessionParams(context);
		paramsMap.put("favLocalTag", favLocalTag);
		paramsMap.put("type", type);
		paramsMap.put("ruid", ruid);
		paramsMap.put("rmsgid", rmsgid);
		paramsMap.put("msgCreateTime", (msgCreateTime+""));
		paramsMap.put("favoriteFlag", favoriteFlag);
		paramsMap.put("content", content);
		return paramsMap;
	}

    /**
     * Saves the location of a feed message. The content JSON is assembled by string concatenation
     * around userLocation.toPublish(), and the flag is the message id plus "_loc", so message m1
     * gives m1_loc.
     */
    public static FavoriteEntity createFavorite(String ownerUid, NewsFeedEntity newsFeedEntity) {
        FavoriteEntity entity = new FavoriteEntity();
        // The tag is owner id, underscore, current milliseconds, for example u1_123 for owner u1
        // at 123 ms. favoriteTime reads the clock again on a later line, so the two values can
        // differ.
        entity.setFavoriteTag(ownerUid + "_" + System.currentTimeMillis());
        entity.setUid(ownerUid);
        entity.setRuid(newsFeedEntity.getUid());
        entity.setMsgid(newsFeedEntity.getMsgid());
        entity.setCreateTime(newsFeedEntity.getCreateTime());
        entity.setFavoriteTime(System.currentTimeMillis());
        String content = "{\"userLocation\":\"" + newsFeedEntity.getUserLocation().toPublish() + "\"}";
        entity.setFlagAndContent(newsFeedEntity.getMsgid() + "_loc", content);
        return entity;
    }

    /**
     * Saves a text snippet. value is placed between quotes under the content key, and the flag is
     * the message id plus "_word".
     */
    public static FavoriteEntity createWordFavorite(String ownerUid, NewsFeedEntity newsFeedEntity, String value) {
        FavoriteEntity entity = new FavoriteEntity();
        entity.setFavoriteTag(ownerUid+"_"+System.currentTimeMillis());
        entity.setUid(ownerUid);
        entity.setRuid(newsFeedEntity.getUid());
        entity.setMsgid(newsFeedEntity.getMsgid());
        entity.setCreateTime(newsFeedEntity.getCreateTime());
        entity.setFavoriteTime(System.currentTimeMillis());
        String content = "{\"content\":\"" + value + "\"}";
        entity.setFlagAndContent(newsFeedEntity.getMsgid() + "_word", content);
        return entity;
    }

    /**
     * Saves one picture. Gson serialises the original and thumbnail paths into msgPicObj, and the
     * image path joins the flag, so m1 with image a.jpg gives m1_pic_a.jpg.
     */
    public static FavoriteEntity createImageFavorite(String ownerUid, NewsFeedEntity newsFeedEntity, SCImageEntity item) {
        HashMap<String, Object> imageMap = new HashMap<>();
        imageMap.put("originalPic", item.getImage());
        imageMap.put("miniPic", item.getThumbnail());
        String content = "{\"msgPicObj\":" + new Gson().toJson(imageMap) + "}";

        FavoriteEntity entity = new FavoriteEntity();
        entity.setFavoriteTag(ownerUid + "_" + System.currentTimeMillis());
        entity.setUid(ownerUid);
        entity.setRuid(newsFeedEntity.getUid());
        entity.setMsgid(newsFeedEntity.getMsgid());
        entity.setCreateTime(newsFeedEntity.getCreateTime());
        entity.setFavoriteTime(System.currentTimeMillis());
        entity.setFlagAndContent(newsFeedEntity.getMsgid() + "_pic_" + item.getImage(), content);
        return entity;
    }

    /**
     * Saves a picture with its voice clip. The two maps are serialised separately and joined under
     * msgPicObj and msgVoiceObj. The flag has no separator before the image path, so m1 with a.jpg
     * gives m1_audiowithpica.jpg.
     */
    public static FavoriteEntity createImageAudioFavorite(String ownerUid, NewsFeedEntity newsFeedEntity, SCImageEntity imageItem, SCAudioEntity audioItem) {
        HashMap<String, Object> imageMap = new HashMap<>();
        imageMap.put("originalPic", imageItem.getImage());
        imageMap.put("miniPic", imageItem.getThumbnail());
        String jsonMsgPicObj = new Gson().toJson(imageMap);

        HashMap<String, Object> audioMap = new HashMap<>();
        audioMap.put("voice", audioItem.getNetPath());
        audioMap.put("voiceDuration", audioItem.getDuration());
        String jsonMsgVoiceObj = new Gson().toJson(audioMap);

        String content = "{\"msgPicObj\":" + jsonMsgPicObj + ",\"msgVoiceObj\":" + jsonMsgVoiceObj + "}";

        FavoriteEntity entity = new FavoriteEntity();
        entity.setFavoriteTag(ownerUid + "_" + System.currentTimeMillis());
        entity.setUid(ownerUid);
        entity.setRuid(newsFeedEntity.getUid());
        entity.setMsgid(newsFeedEntity.getMsgid());
        entity.setCreateTime(newsFeedEntity.getCreateTime());
        entity.setFavoriteTime(System.currentTimeMillis());
        entity.setFlagAndContent(newsFeedEntity.getMsgid() + "_audiowithpic" + imageItem.getImage(), content);
        return entity;
    }

    /**
     * Saves a video. Six video fields go into msgVideoObj, and the flag puts the video id straight
     * after "_video", so m1 with id 9 gives m1_video9.
     */
    public static FavoriteEntity createVideoFavorite(String ownerUid, NewsFeedEntity newsFeedEntity, SCVideoEntity video) {
        HashMap<String, Object> videoMap = new HashMap<>();
        videoMap.put("videoid", video.getVideoId());
        videoMap.put("localPath", video.getLocalPath());
        videoMap.put("status", video.getStatus());
        videoMap.put("image", video.getImage());
        videoMap.put("duration", video.getDuration());
        videoMap.put("description", video.getDescription());
        String content = "{\"msgVideoObj\":" + new Gson().toJson(videoMap) + "}";

        FavoriteEntity entity = new FavoriteEntity();
        entity.setFavoriteTag(ownerUid + "_" + System.currentTimeMillis());
        entity.setUid(ownerUid);
        entity.setRuid(newsFeedEntity.getUid());
        entity.setMsgid(newsFeedEntity.getMsgid());
        entity.setCreateTime(newsFeedEntity.getCreateTime());
        entity.setFavoriteTime(System.currentTimeMillis());
        entity.setFlagAndContent(newsFeedEntity.getMsgid() + "_video" + video.getVideoId(), content);
        return entity;
    }

    public static FavoriteEntity createWebFavorite(String ownerUid, NewsFeedEntity newsFeedEntity, String url) {
        FavoriteEntity entity = null;
        // A null or empty url returns null before any entity is created, so callers must check the
        // result.
        if (TextUtils.isEmpty(url)) {
            return entity;
        }
        // The flag carries FileHashUtil's hash of the url rather than the url itself, while
        // content keeps the raw url.
        String md5Url = FileHashUtil.hash(url);
        entity = new FavoriteEntity();
        entity.setFavoriteTag(ownerUid + "_" + System.currentTimeMillis());
        entity.setUid(ownerUid);
        entity.setRuid(newsFeedEntity.getUid());
        entity.setMsgid(newsFeedEntity.getMsgid());
        entity.setCreateTime(newsFeedEntity.getCreateTime());
        entity.setFavoriteTime(System.currentTimeMillis());
        String content = "{\"content\":\"" + url + "\"}";
        entity.setFlagAndContent(newsFeedEntity.getMsgid() + "_web_" + md5Url, content);

        return entity;
    }
	
}
