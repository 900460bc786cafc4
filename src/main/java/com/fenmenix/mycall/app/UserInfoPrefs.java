/*
 * Persists the signed-in user's session and profile in the private "user_info" preferences file,
 * which the methods open afresh on each call with mode 0. saveUserInfo marks the user logged in,
 * derives a per-user database name and writes the full profile. getUserInfo and getSimpleUserInfo
 * read the same string keys, and updateUserInfoField changes one of them and then pushes the
 * re-read profile into ContactSimpleCache. The other methods store single values: device, token
 * and session ids, timestamps keyed by a caller's string, per-video-type playback switches and a
 * first-login flag. Every setter commits synchronously and returns whether the write succeeded.
 */
package com.fenmenix.mycall.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

/**
 * 用户信息保存
 */
public class UserInfoPrefs {

	/**
	 * 取得用户状态 true-登录;false-未登录
	 * @param context
	 * @return
	 */
	public static boolean isLogin(Context context){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		// Defaults to false, so a fresh install or cleared data counts as logged out.
		return sprefs.getBoolean("user_info_is_login", false);
	}

	/**
	 * 设置用户状态 true-登录;false-未登录
	 * @param context
	 * @return
	 */
	public static boolean setLoggedIn(Context context,boolean isLoggedIn){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();
		editor.putBoolean("user_info_is_login", isLoggedIn);
		return editor.commit();
	}

	/**
	 * 保存用户登录DBName
	 * @param context
	 * @return
	 */
	public static boolean setDbName(Context context, String dbName){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();
		editor.putString("user_info_dbname", dbName);
		return editor.commit();
	}


	/**
	 * 保存用户所有信息
	 * @param context
	 * @param UserInfoTable
	 * @return
	 */
	public static boolean saveUserInfo(Context context, UserInfoTable UserInfoTable){
		// Stays false for a null table, and then nothing is written, not even the login flag.
		boolean result = false;
		if(UserInfoTable != null){
			// The login flag and the database name are saved through their own commits before the
			// profile edit, so the returned result reflects only the profile commit. For uid "42"
			// the database name becomes "mycall_42".
			setLoggedIn(context, true);
			setDbName(context, "mycall_"+UserInfoTable.getUid());
			SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
			Editor editor = sprefs.edit();


			// These keys must match the ones getUserInfo and updateUserInfoField use.
			// recentPicList and smc are written here, but updateUserInfoField has no branch for
			// them.
			editor.putString("uid", UserInfoTable.getUid());
			editor.putString("birthday", UserInfoTable.getBirthday());
			editor.putString("phone", UserInfoTable.getPhone());
			editor.putString("status", UserInfoTable.getStatus());
			editor.putString("bgPic", UserInfoTable.getBgPic());
			editor.putString("msgNum", UserInfoTable.getMsgNum());
			editor.putString("signatrue", UserInfoTable.getSignatrue());
			editor.putString("headPicObjJson", UserInfoTable.getHeadPicObjJson());
			editor.putString("registerTime", UserInfoTable.getRegisterTime());
			editor.putString("city", UserInfoTable.getCity());
			editor.putString("msgTotal", UserInfoTable.getMsgTotal());
			editor.putString("name", UserInfoTable.getName());
			editor.putString("province", UserInfoTable.getProvince());
			editor.putString("gender", UserInfoTable.getGender());
			editor.putString("recentPicList", UserInfoTable.getRecentPicListJson());
			
			editor.putString("isShowPhone", UserInfoTable.getIsShowPhone());
			editor.putString("smc", UserInfoTable.getSmc());
			// An empty or null switch value is stored as "0", the same default getUserInfo uses
			// for a missing key, so these four switches read back as "0" either way.
			editor.putString("isShowHeadPicUpdate", TextUtils.isEmpty(UserInfoTable.getIsShowHeadPicUpdate()) ? "0" : UserInfoTable.getIsShowHeadPicUpdate());
			editor.putString("isShowSignatrueUpdate", TextUtils.isEmpty(UserInfoTable.getIsShowSignatrueUpdate()) ? "0" : UserInfoTable.getIsShowSignatrueUpdate());
			editor.putString("isCanAddFriend", TextUtils.isEmpty(UserInfoTable.getIsCanAddFriend()) ? "0" : UserInfoTable.getIsCanAddFriend());
			editor.putString("isCloseComment", TextUtils.isEmpty(UserInfoTable.getIsCloseComment()) ? "0" : UserInfoTable.getIsCloseComment());

			result = editor.commit();
		}

		return result;
	}

	/**
	 * 保存更新用户某一项信息
	 * @param
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean updateUserInfoField(Context context, String key, String value){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();

		// key must not be null, because equals is called on it. A key outside this chain leaves
		// the editor empty; the commit still runs and the cache is still refreshed.
		if(key.equals("uid")){         
			editor.putString("uid", value);               
		}else if(key.equals("birthday")){         
			editor.putString("birthday", value);               
		}else if(key.equals("phone")){         
			editor.putString("phone", value);               
		}else if(key.equals("status")){         
			editor.putString("status", value);               
		}else if(key.equals("bgPic")){         
			editor.putString("bgPic", value);               
		}else if(key.equals("msgNum")){         
			editor.putString("msgNum", value);               
		}else if(key.equals("signatrue")){         
			editor.putString("signatrue", value);               
		}else if(key.equals("headPicObjJson")){         
			editor.putString("headPicObjJson", value);             
		}else if(key.equals("registerTime")){         
			editor.putString("registerTime", value);               
		}else if(key.equals("city")){         
			editor.putString("city", value);               
		}else if(key.equals("msgTotal")){         
			editor.putString("msgTotal", value);               
		}else if(key.equals("name")){         
			editor.putString("name", value);               
		}else if(key.equals("province")){         
			editor.putString("province", value);               
		}else if(key.equals("gender")){         
			editor.putString("gender", value);               
		}else if(key.equals("isShowHeadPicUpdate")){         
			editor.putString("isShowHeadPicUpdate", value);               
		}else if(key.equals("isShowSignatrueUpdate")){         
			editor.putString("isShowSignatrueUpdate", value);               
		}else if(key.equals("isCanAddFriend")){         
			editor.putString("isCanAddFriend", value);               
		}else if(key.equals("isCloseComment")){         
			editor.putString("isCloseComment", value);               
		}else if(key.equals("isShowPhone")){         
			editor.putString("isShowPhone", value);               
		}
		boolean result = editor.commit();
		
		// The whole profile is re-read after the commit, so ContactSimpleCache gets the stored
		// values, including defaults for keys never written, not only the changed field.
		ContactSimpleCache.cacheUserInfo(getUserInfo(context));
		return result;
	}

	/** 同getUserInfo */
	public static UserInfoTable getCurrentUser(Context context){
		return getUserInfo(context);
	}

	/** 同getUserInfo */
	public static UserInfoTable getUserInfoTable(Context context){
		return getUserInfo(context);
	}

	/**
	 * 取得用户所有信息
	 * @param context
	 * @return
	 */
	public static UserInfoTable getUserInfo(Context context){
		// A missing key falls back to "", except the four switches, which default to "0", and
		// isShowPhone, which defaults to "1".
		UserInfoTable ret = new UserInfoTable();

		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);

		ret.setUid(sprefs.getString("uid", ""));         
		ret.setBirthday(sprefs.getString("birthday", ""));               
		ret.setPhone(sprefs.getString("phone", ""));               
		ret.setStatus(sprefs.getString("status", ""));               
		String bgPic = sprefs.getString("bgPic", "");
		// bgPic is set only when it is non-empty and is not the text "null" in any letter case,
		// such as "NULL". Otherwise the table keeps whatever bgPic its constructor gives it.
		if(!TextUtils.isEmpty(bgPic) && !bgPic.equalsIgnoreCase("null")){
			ret.setBgPic(bgPic);
		}
		ret.setMsgNum(sprefs.getString("msgNum", ""));               
		ret.setSignatrue(sprefs.getString("signatrue", ""));               
		ret.setHeadPicObjJson(sprefs.getString("headPicObjJson",""));         
		ret.setRegisterTime(sprefs.getString("registerTime",""));         
		ret.setCity(sprefs.getString("city", ""));               
		ret.setMsgTotal(sprefs.getString("msgTotal", ""));               
		ret.setName(sprefs.getString("name", ""));               
		ret.setProvince(sprefs.getString("province", ""));               
		ret.setGender(sprefs.getString("gender", ""));               
		ret.setRecentPicListJson(sprefs.getString("recentPicList", ""));               
		ret.setIsShowHeadPicUpdate(sprefs.getString("isShowHeadPicUpdate", "0"));               
		ret.setIsShowSignatrueUpdate(sprefs.getString("isShowSignatrueUpdate", "0"));               
		ret.setIsCanAddFriend(sprefs.getString("isCanAddFriend", "0"));               
		ret.setIsCloseComment(sprefs.getString("isCloseComment", "0"));               
		ret.setSmc(sprefs.getString("smc", ""));               
		ret.setIsShowPhone(sprefs.getString("isShowPhone", "1"));               
		
		return ret;
	}

	/**
	 * 取得手机唯一标识
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		return sprefs.getString("user_info_login_deviceid", "");
	}

	/**
	 * 保存用户登录后的手机唯一标识
	 * @param context
	 * @param deviceid
	 * @return
	 */
	public static boolean setDeviceId(Context context, String deviceid){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();
		editor.putString("user_info_login_deviceid", deviceid);
		return editor.commit();
	}

	/**
	 * 取得用户登录后的tokenid
	 * @param context
	 * @return
	 */
	public static String getTokenId(Context context){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		return sprefs.getString("user_info_login_tokenid", "");
	}

	/**
	 * 保存用户登录后的tokenid
	 * @param context
	 * @param tokenid
	 * @return
	 */
	public static boolean setTokenId(Context context, String tokenid){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();
		editor.putString("user_info_login_tokenid", tokenid);
		return editor.commit();
	}

	/**
	 * 取得用户登录后的sessionid
	 * @param context
	 * @return
	 */
	public static String getSessionId(Context context){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		// Unlike the device and token ids, a missing session id comes back as null, not "", so
		// callers must check for null.
		return sprefs.getString("user_info_login_sessionid", null);
	}

	/**
	 * 保存用户登录后的sessionid
	 * @param context
	 * @param sessionid
	 * @return
	 */
	public static boolean setSessionId(Context context, String sessionid){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();
		editor.putString("user_info_login_sessionid", sessionid);
		// Each save of a session id also records System.nanoTime(). That value has an arbitrary
		// origin and can only be compared with other nanoTime readings from the same running
		// process.
		editor.putLong("user_info_login_nanotime", System.nanoTime());
		return editor.commit();
	}

	/**
	 * 根据唯一标识返回用户通讯录更新时间戳
	 * @param context
	 * @param tag 唯一标识
	 * @return
	 */
	public static String getContactTimestamp(Context context, String tag){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		// The tag is appended to a fixed prefix, so tag "abc" reads the key
		// "user_info_contact_timestampabc". A missing entry returns the string "0".
		return sprefs.getString("user_info_contact_timestamp"+tag, "0");
	}

	/**
	 * 保存用户通讯录更新时间戳
	 * @param context
	 * @param tag 唯一标识
	 * @param time
	 * @return
	 */
	public static boolean setContactTimestamp(Context context, String tag, String time){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();
		editor.putString("user_info_contact_timestamp"+tag, time);
		return editor.commit();
	}

	/**
	 * 是否wifi状态下是否自动播放视频,true 自动播放
	 * @param context
	 * @return
	 */
	public static boolean isVideoWifiAutoPlay(Context context, String videoType){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		// The video type is appended to the key, so each type has its own switch. Auto-play
		// defaults to true until a value is stored.
		return sprefs.getBoolean("user_info_video_wifi_auto_play"+videoType, true);
	}

	/**
	 * 保存wifi状态下是否自动播放视频,true 自动播放
	 * @param context
	 * @param videoType
	 * @param autoPlay true 自动播放
	 * @return
	 */
	public static boolean setVideoWifiAutoPlay(Context context, String videoType, boolean autoPlay){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();
		editor.putBoolean("user_info_video_wifi_auto_play"+videoType, autoPlay);
		return editor.commit();
	}

	/**
	 * 是否播放视频时是否静音
	 * @param context
	 * @return
	 */
	public static boolean isVideoMute(Context context, String videoType){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		// Keyed per video type, like the auto-play switch. A type with no stored value plays with
		// sound (false).
		return sprefs.getBoolean("user_info_video_mute"+videoType, false);
	}

	/**
	 * 播放视频时是否静音
	 * @param context
	 * @return
	 */
	public static boolean setVideoMute(Context context, String videoType, boolean isMute){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();
		editor.putBoolean("user_info_video_mute"+videoType, isMute);
		return editor.commit();
	}

	/**
	 * 设置是否是第一次登录，true：第一次登录
	 * @param context
	 * @param isFirst
	 * @return
	 */
	public static boolean setFirstLogin(Context context, boolean isFirst) {
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();
		editor.putBoolean("user_info_first_login", isFirst);
		return editor.commit();
	}

	/**
	 * 是否是第一次登录，true：第一次登录
	 * @param context
	 * @return
	 */
	public static boolean isFirstLogin(Context context) {
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		// Defaults to true, so every read reports a first login until setFirstLogin(false) has
		// been stored.
		return sprefs.getBoolean("user_info_first_login", true);
	}
	
	/**
	 * 获取离线消息的时间戳
	 * @param context
	 * @param from 
	 * @return
	 */
	public static String getOfflineTimestamp(Context context, String from){
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		// Here the caller's value comes before the fixed suffix, the reverse of the contact
		// timestamp key, so from "u1" reads "u1user_info_offline_timestamp". A missing entry gives
		// "0".
		return sprefs.getString(from+"user_info_offline_timestamp", "0");
	}
	
	/**
	 * 设置离线消息的时间戳
	 * @param context
	 * @param from
	 * @return
	 */
	public static boolean setOfflineTimestamp(Context context, String from, String time) {
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		Editor editor = sprefs.edit();
		editor.putString(from+"user_info_offline_timestamp", time);
		return editor.commit();
	}

	/**
	 * 取得用户简要信息
	 * @param context
	 * @return
	 */
	public static UserSimpleteInfoEntity getSimpleUserInfo(Context context){
		// Reads the same keys as getUserInfo for six fields, but copies bgPic without the
		// empty-or-"null" check, so either value is returned as stored.
		UserSimpleteInfoEntity ret = new UserSimpleteInfoEntity();
		SharedPreferences sprefs = context.getSharedPreferences("user_info", 0);
		ret.setUid(sprefs.getString("uid", ""));         
		ret.setPhone(sprefs.getString("phone", ""));               
		ret.setSignatrue(sprefs.getString("signatrue", ""));               
		ret.setHeadPicObjJson(sprefs.getString("headPicObjJson",""));         
		ret.setName(sprefs.getString("name", ""));               
		ret.setBgPic(sprefs.getString("bgPic", ""));
		return ret;
	}

}
