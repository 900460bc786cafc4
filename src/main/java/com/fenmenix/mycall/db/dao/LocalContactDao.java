/*
 * Manages LocalContactTable rows keyed by phone number in the user database. updateType reads a
 * row through findById, changes its type and writes it back through update, so it does nothing
 * when the phone has no row or the read throws. Every DbException is turned into null or false.
 */
package com.fenmenix.mycall.db.dao;

import com.fenmenix.mycall.db.LocalContactTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class LocalContactDao {
	private static LocalContactDao instance;

	private LocalContactDao() {
	}

	public static LocalContactDao getInstance() {
		if (null == instance) {
			instance = new LocalContactDao();
		}
		return instance;
	}

	public LocalContactTable findById(String phone) {
		LocalContactTable lc = null;
		try {
			lc = DbHelper.getInstance().getUserDb()
					.findById(LocalContactTable.class, phone);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return lc;
	}

	public boolean update(LocalContactTable lc) {
		boolean success = false;
		try {
			// The empty String array binds the call to the column-name overload and forwards no
			// names.
			DbHelper.getInstance().getUserDb().update(lc, new String[0]);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	public boolean updateType(String phone, int type) {
		boolean success = false;
		// 更新联系人类型
		LocalContactTable lc = findById(phone);
		if (null != lc) {
			lc.setType(type);
			success = update(lc);
		}
		return success;
	}

	/**
	 * saveOrUpdateAll lets a list contain phones that are already stored, updating those rows
	 * instead of inserting duplicates.
	 */
	public boolean saveAll(List<LocalContactTable> infos) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().saveOrUpdateAll(infos);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	public List<LocalContactTable> findAll() {
		List<LocalContactTable> items = null;
		try {
			items = DbHelper.getInstance().getUserDb()
					.findAll(LocalContactTable.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	public boolean deleteAll() {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb()
					.deleteAll(LocalContactTable.class);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

}
