/*
 * Answers login state from UserInfoPrefs using the application context, so callers need no Context
 * of their own.
 */
package com.fenmenix.mycall.common.tools;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;

/**
 * 帐号状态
 */
public class AccountUtil {

	/**
	 * 是否已登录
	 */
	public static boolean isLoggedIn() {
		return UserInfoPrefs.isLogin(MyCallApplication.getContext());
	}
}
