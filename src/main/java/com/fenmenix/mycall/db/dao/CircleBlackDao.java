/*
 * Keeps CircleBlackEntity rows in the user database: save inserts one row, and the two delete
 * methods remove rows by a WhereBuilder condition or by primary key. A DbException is printed and
 * reported as false, so true only means the library call returned.
 */
package com.fenmenix.mycall.db.dao;

import com.fenmenix.mycall.entity.CircleBlackEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class CircleBlackDao {
	private static CircleBlackDao instance;

	private CircleBlackDao() {
	}

	public static CircleBlackDao getInstance() {
		if (null == instance) {
			instance = new CircleBlackDao();
		}
		return instance;
	}

	public boolean save(CircleBlackEntity item) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().save(item);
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
					.delete(CircleBlackEntity.class, wheres);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * toUid is passed as the primary-key value of CircleBlackEntity.
	 */
	public boolean deleteById(String toUid) {
		boolean success = false;
		// 解除黑名单
		try {
			DbHelper.getInstance().getUserDb()
					.deleteById(CircleBlackEntity.class, toUid);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

}
