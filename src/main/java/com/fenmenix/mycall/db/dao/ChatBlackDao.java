/*
 * Inserts and deletes ChatBlackTable rows in the user database, which is fetched from DbHelper
 * again on every call. Each method catches DbException, prints its stack trace and returns false,
 * so callers learn only whether the call threw.
 */
package com.fenmenix.mycall.db.dao;

import com.fenmenix.mycall.db.ChatBlackTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class ChatBlackDao {
	/**
	 * Filled lazily by getInstance; the private constructor makes getInstance the only source of
	 * the object.
	 */
	private static ChatBlackDao instance;

	private ChatBlackDao() {
	}

	public static ChatBlackDao getInstance() {
		if (null == instance) {
			instance = new ChatBlackDao();
		}
		return instance;
	}

	public boolean save(ChatBlackTable table) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().save(table);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	public boolean deleteByWhere(WhereBuilder wheres) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb()
					.delete(ChatBlackTable.class, wheres);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * True only means deleteById returned without throwing, not that a row keyed by toUid existed.
	 */
	public boolean deleteById(String toUid) {
		boolean success = false;
		// delete black
		try {
			DbHelper.getInstance().getUserDb()
					.deleteById(ChatBlackTable.class, toUid);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

}
