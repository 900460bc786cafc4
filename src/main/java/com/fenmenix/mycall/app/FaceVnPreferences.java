/*
 * Stores one boolean per built-in face pack in the private preference file face_vn. A missing key
 * reads as false, meaning not deleted. The setters use commit, which blocks until the write is
 * done and returns whether it succeeded.
 */
package com.fenmenix.mycall.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 内置表情包（米老鼠、维尼熊）是否被删除
 */
public class FaceVnPreferences {

	public static boolean isMickeyDeleted(Context context) {
		SharedPreferences sprefs = context.getSharedPreferences("face_vn", 0);
		return sprefs.getBoolean("mickey_deleted", false);
	}

	public static boolean setMickeyDeleted(Context context, boolean deleted) {
		SharedPreferences sprefs = context.getSharedPreferences("face_vn", 0);
		Editor editor = sprefs.edit();
		editor.putBoolean("mickey_deleted", deleted);
		return editor.commit();
	}

	/**
	 * Same pattern as the Mickey pair, using the key verney_deleted.
	 */
	public static boolean isVerneyDeleted(Context context) {
		SharedPreferences sprefs = context.getSharedPreferences("face_vn", 0);
		return sprefs.getBoolean("verney_deleted", false);
	}

	public static boolean setVerneyDeleted(Context context, boolean deleted) {
		SharedPreferences sprefs = context.getSharedPreferences("face_vn", 0);
		Editor editor = sprefs.edit();
		editor.putBoolean("verney_deleted", deleted);
		return editor.commit();
	}
}
