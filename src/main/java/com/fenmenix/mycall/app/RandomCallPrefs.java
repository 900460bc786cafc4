/*
 * Persists the random-call avatar as a JSON string and the subject as plain text in the private
 * preference file random_call. The avatar getter turns the JSON back into an ImageEntity with
 * Gson.
 */
package com.fenmenix.mycall.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.fenmenix.mycall.entity.ImageEntity;
import com.google.gson.Gson;

/**
 * 碰碰通话的头像和主题
 */
public class RandomCallPrefs {

	/**
	 * 取得碰碰通话头像，没有设置时返回null
	 */
	public static ImageEntity getRandomCallAvatar(Context context) {
		SharedPreferences sprefs = context.getSharedPreferences("random_call", 0);
		String json = sprefs.getString("random_call_avatar", "");
		// An unset key reads as the empty default and gives null without any parsing.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return new Gson().fromJson(json, ImageEntity.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 保存碰碰通话头像（上传接口返回的图片Json）
	 */
	public static boolean setRandomCallAvatar(Context context, String avatarJson) {
		SharedPreferences sprefs = context.getSharedPreferences("random_call", 0);
		Editor editor = sprefs.edit();
		editor.putString("random_call_avatar", avatarJson);
		return editor.commit();
	}

	public static String getRandomCallSubject(Context context) {
		SharedPreferences sprefs = context.getSharedPreferences("random_call", 0);
		// Returns an empty string when no subject was ever saved.
		return sprefs.getString("random_call_subject", "");
	}

	public static boolean setRandomCallSubject(Context context, String subject) {
		SharedPreferences sprefs = context.getSharedPreferences("random_call", 0);
		Editor editor = sprefs.edit();
		editor.putString("random_call_subject", subject);
		return editor.commit();
	}
}
