/*
 * Reads and writes string settings in the private "mycall_setting" preferences file, which is
 * shared by all users.
 */
package com.fenmenix.mycall.common.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 服务器设置等全局配置的保存（与用户无关）
 */
public class PrefsHelper {

	public static String getString(Context context, String key) {
		SharedPreferences sprefs = context.getSharedPreferences("mycall_setting", 0);
		// A key that was never written reads as the empty string.
		return sprefs.getString(key, "");
	}

	public static boolean putString(Context context, String key, String value) {
		SharedPreferences sprefs = context.getSharedPreferences("mycall_setting", 0);
		Editor editor = sprefs.edit();
		editor.putString(key, value);
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
}
