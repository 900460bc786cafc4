/*
 * Keeps per-user settings as strings in a preference file named setting_ plus the uid, with a
 * process-wide memory cache in front. getSetting fills the cache on first read, and putSetting
 * writes the file and then the cache. clearSettings drops a user's cached entries so that the next
 * read goes back to the file. The alias methods only forward.
 */
package com.fenmenix.mycall.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用户设置：按用户（uid）分别保存，读过的值缓存在内存里
 */
public class SettingPrefs {

	/** 缓存，key = uid + "_" + 设置项 */
	private static final Map<String, String> cache = new HashMap<String, String>();

	/**
	 * 设置项的默认值：通知开("0")、新消息提醒开("1")、消息详情开("1")、请勿打扰关("0")、字体标准("2")
	 */
	private static String getDefault(String key) {
		if ("notification".equals(key)) {
			return "0";
		} else if ("newMessage".equals(key)) {
			return "1";
		} else if ("messagedetail".equals(key)) {
			return "1";
		} else if ("notDisturb".equals(key)) {
			return "0";
		} else if ("fontSize".equals(key)) {
			return "2";
		} else if ("retry".equals(key)) {
			return "0";
		} else if ("oneHourLater".equals(key)) {
			return "0";
		}
		return "";
	}

	/**
	 * 取得用户的某一项设置，没有保存过时返回默认值
	 */
	public static String getSetting(Context context, String uid, String key) {
		synchronized (cache) {
			// Example: uid 42 and key fontSize use cache key 42_fontSize and file setting_42. With
			// nothing saved, the default 2 is read and cached, so the file is not read again.
			String value = cache.get(uid + "_" + key);
			if (value == null) {
				SharedPreferences sprefs = context.getSharedPreferences("setting_" + uid, 0);
				value = sprefs.getString(key, getDefault(key));
				cache.put(uid + "_" + key, value);
			}
			return value;
		}
	}

	public static String getUserSetting(Context context, String uid, String key) {
		return getSetting(context, uid, key);
	}

	public static String getValue(Context context, String uid, String key) {
		return getSetting(context, uid, key);
	}

	/**
	 * 保存用户的某一项设置
	 */
	public static boolean putSetting(Context context, String uid, String key, String value) {
		SharedPreferences sprefs = context.getSharedPreferences("setting_" + uid, 0);
		Editor editor = sprefs.edit();
		editor.putString(key, value);
		boolean result = editor.commit();
		// The cache is updated even when commit returns false, so reads return the new value until
		// clearSettings drops it.
		synchronized (cache) {
			cache.put(uid + "_" + key, value);
		}
		return result;
	}

	public static boolean setValue(Context context, String uid, String key, String value) {
		return putSetting(context, uid, key, value);
	}

	/**
	 * 清除内存中该用户的设置缓存，下次读取时重新从文件载入
	 */
	public static void clearSettings(Context context, String uid) {
		synchronized (cache) {
			String prefix = uid + "_";
			// Removing through the iterator avoids ConcurrentModificationException. The trailing
			// underscore in the prefix keeps uid 1 from matching keys of uid 12.
			Iterator<String> it = cache.keySet().iterator();
			while (it.hasNext()) {
				if (it.next().startsWith(prefix)) {
					it.remove();
				}
			}
		}
	}
}
