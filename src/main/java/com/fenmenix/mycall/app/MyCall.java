/*
 * Forwards to UserInfoPrefs.getSimpleUserInfo and returns its result unchanged, with nothing
 * added.
 */
package com.fenmenix.mycall.app;

import android.content.Context;

import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

/**
 * 当前登录用户的简要信息（同UserInfoPrefs.getSimpleUserInfo）
 */
public class MyCall {

	public static UserSimpleteInfoEntity getUserSimpleteInfoEntity(Context context) {
		return UserInfoPrefs.getSimpleUserInfo(context);
	}
}
