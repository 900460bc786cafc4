/*
 * Persists UserInfoTable rows, keyed by an mcuid string, in the user database. saveAndSyncFriend
 * first sets the matching local contact's type through LocalContactDao (1 when isMyFriend,
 * otherwise 2) and then saves or updates the user row. These are two separate writes, so the
 * contact change stays in place even if the user write fails.
 */
package com.fenmenix.mycall.db.dao;

import com.fenmenix.mycall.db.UserInfoTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class UserInfoDao {
	private static UserInfoDao instance;

	private UserInfoDao() {
	}

	public static UserInfoDao getInstance() {
		if (null == instance) {
			instance = new UserInfoDao();
		}
		return instance;
	}

	public List<UserInfoTable> findAll(Selector wheres) {
		List<UserInfoTable> items = null;
		try {
			items = DbHelper.getInstance().getUserDb().findAll(wheres);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	public UserInfoTable findById(String mcuid) {
		UserInfoTable item = null;
		try {
			item = DbHelper.getInstance().getUserDb()
					.findById(UserInfoTable.class, mcuid);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * A plain save inserts, so an mcuid that is already stored leads to a DbException and false;
	 * saveAndSyncFriend and saveAll go through saveOrUpdate instead.
	 */
	public boolean save(UserInfoTable uinfo) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().save(uinfo);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	public boolean saveAndSyncFriend(UserInfoTable uinfo, boolean evictCache) {
		boolean success = false;
		// 同步本地联系人类型和本地数据库的好友状态
		LocalContactDao.getInstance().updateType(uinfo.getPhone(), uinfo.isMyFriend()?1:2);
		try {
			if (evictCache) {
				DbHelper.getInstance().getUserDb().saveOrUpdate(uinfo);
			} else {
				DbHelper.getInstance().getUserDb().saveOrUpdate(uinfo, -1);
			}
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	public boolean saveAndSyncFriend(UserInfoTable uinfo) {
		return saveAndSyncFriend(uinfo, true);
	}

	public boolean saveAll(List<UserInfoTable> infos) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().saveOrUpdateAll(infos);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	public boolean saveAll2(List<UserInfoTable> infos) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().saveOrUpdateAll(infos);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	public List<UserInfoTable> findAll() {
		List<UserInfoTable> items = null;
		try {
			items = DbHelper.getInstance().getUserDb()
					.findAll(UserInfoTable.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	public List<UserInfoTable> findFriends() {
		List<UserInfoTable> infos = null;
		try {
			// A friend is a row with isMyFriend true whose friendMarkJson contains
			// "isCommonContact":1; LIKE matches the raw JSON text, so the key and value must be
			// stored in exactly that spelling, with no spaces.
			Selector selector = Selector.from(UserInfoTable.class)
					.where("isMyFriend", "=", true)
					.and("friendMarkJson", "like", "%\"isCommonContact\":1%");

			infos = DbHelper.getInstance().getUserDb()
					.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return infos;
	}

	public long countFriends() {
		long count = 0;
		try {
			// These are the same two conditions as in findFriends, so the count matches that list
			// only while both stay identical.
			Selector selector = Selector.from(UserInfoTable.class)
					.where("isMyFriend", "=", true)
					.and("friendMarkJson", "like", "%\"isCommonContact\":1%");
		
			count = DbHelper.getInstance().getUserDb()
					.count(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Passes an empty String array to update, so no column names are forwarded.
	 */
	public boolean updateColumns(UserInfoTable uinfo) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().update(uinfo, new String[0]);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	
}
