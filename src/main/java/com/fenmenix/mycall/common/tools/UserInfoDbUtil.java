/*
 * Saves a list of user records while keeping each user's locally stored friend flag and friend
 * mark.
 */
package com.fenmenix.mycall.common.tools;

import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;

import java.util.List;

/**
 * 用户资料的本地保存
 */
public class UserInfoDbUtil {

	/**
	 * 保存（或更新）服务器返回的用户资料；本地已有的用户保留好友关系和备注
	 */
	public static void saveUserInfoList(List<UserInfoTable> users) {
		for (UserInfoTable user : users) {
			// Each user is looked up by uid before saving; a user not yet stored keeps the values
			// the server sent.
			UserInfoTable old = UserInfoDao.getInstance().findById(user.getUid());
			if (old != null) {
				user.setMyFriend(old.isMyFriend());
				user.setFriendMarkJson(old.getFriendMarkJson());
			}
		}
		UserInfoDao.getInstance().saveAll(users);
	}
}
