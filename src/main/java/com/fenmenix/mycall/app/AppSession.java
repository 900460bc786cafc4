/*
 * Passes the context to UserInfoPrefs.getUserInfo and returns its answer; it keeps no state of its
 * own.
 */
package com.fenmenix.mycall.app;

import android.content.Context;

import com.fenmenix.mycall.db.UserInfoTable;

/**
 * 当前登录用户的信息（同UserInfoPrefs.getUserInfo）
 */
public class AppSession {

	public static UserInfoTable getCurrentUser(Context context) {
		return UserInfoPrefs.getUserInfo(context);
	}
}
