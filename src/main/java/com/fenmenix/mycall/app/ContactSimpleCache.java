/*
 * Keeps an in-memory map from uid to UserSimpleteInfoEntity. load rebuilds the whole map,
 * cacheUserInfo adds or replaces one entry, and getContact reads an entry. Each entry is a fresh
 * copy made by toSimpleInfo, so later edits to a UserInfoTable show up only after the next load or
 * cacheUserInfo.
 */
package com.fenmenix.mycall.app;

import android.content.Context;

import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人简要信息缓存：uid -> 用户简要信息（本地数据库的用户和当前登录用户）
 */
public class ContactSimpleCache {

	/**
	 * Single get and put calls lock the map itself; load takes that same lock so that clear and
	 * putAll happen as one step.
	 */
	public static Map<String, UserSimpleteInfoEntity> contactCache = Collections
			.synchronizedMap(new HashMap<String, UserSimpleteInfoEntity>());

	/**
	 * 缓存（或更新）一个用户
	 */
	public static void cacheUserInfo(UserInfoTable user) {
		contactCache.put(user.getUid(), toSimpleInfo(user));
	}

	/**
	 * 取得缓存的用户，没有时返回null
	 */
	public static UserSimpleteInfoEntity getContact(String uid) {
		return contactCache.get(uid);
	}

	/**
	 * 从当前用户的数据库重新载入全部用户，再加上MyCall团队和当前登录用户
	 */
	public static void load(Context context) {
		Map<String, UserSimpleteInfoEntity> users = new HashMap<String, UserSimpleteInfoEntity>();
		UserInfoTable team = new UserInfoTable();
		team.setUid(AppConstants.teamId);
		team.setName(AppConstants.teamName);
		team.setPhone(AppConstants.teamPhone);
		// The team entry goes in first, so a database row with uid 10000 replaces it.
		users.put(team.getUid(), toSimpleInfo(team));
		List<UserInfoTable> tables = UserInfoDao.getInstance().findAll();
		if (tables != null) {
			for (UserInfoTable table : tables) {
				users.put(table.getUid(), toSimpleInfo(table));
			}
		}
		if (UserInfoPrefs.isLogin(context)) {
			UserInfoTable me = UserInfoPrefs.getUserInfo(context);
			// The logged-in user is put last, so their own record wins over a database row with
			// the same uid.
			users.put(me.getUid(), toSimpleInfo(me));
		}
		synchronized (contactCache) {
			contactCache.clear();
			contactCache.putAll(users);
		}
	}

	private static UserSimpleteInfoEntity toSimpleInfo(UserInfoTable user) {
		UserSimpleteInfoEntity info = new UserSimpleteInfoEntity();
		info.setUid(user.getUid());
		info.setName(user.getName());
		info.setPhone(user.getPhone());
		info.setSignatrue(user.getSignatrue());
		info.setBgPic(user.getBgPic());
		info.setMyFriend(user.isMyFriend());
		info.setHeadPicObjJson(user.getHeadPicObjJson());
		info.setHeadPicObj(user.getHeadPicObj());
		info.setFriendMark(user.getFriendMark());
		return info;
	}
}
