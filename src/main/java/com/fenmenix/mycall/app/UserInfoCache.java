/*
 * Returns AppConstants.getSimpleInfo's result, including null, without change.
 */
package com.fenmenix.mycall.app;

import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

/**
 * 用户简要信息的查找（同AppConstants.getSimpleInfo）
 */
public class UserInfoCache {

	public static UserSimpleteInfoEntity getSimpleInfo(String uid) {
		return AppConstants.getSimpleInfo(uid);
	}
}
