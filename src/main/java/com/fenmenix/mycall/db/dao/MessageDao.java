/*
 * Reads, writes and deletes MessageTable rows in the user database that DbHelper supplies on each
 * call. In persist and deleteById a flag only chooses between a library overload without and with
 * a trailing -1 argument. update rewrites a row through the column-array overload with an empty
 * array. Every DbException is printed and mapped to null or false.
 */
package com.fenmenix.mycall.db.dao;

import com.fenmenix.mycall.db.MessageTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MessageDao {
	private static MessageDao instance;

	private MessageDao() {
	}

	public static MessageDao getInstance() {
		if (null == instance) {
			instance = new MessageDao();
		}
		return instance;
	}

	/**
	 * A null result may also mean the query threw.
	 */
	public MessageTable findFirstByWhere(WhereBuilder wheres) {
		MessageTable item = null;
		try {
			item = DbHelper.getInstance().getUserDb()
					.findFirst(MessageTable.class, wheres);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return item;
	}

	public List<MessageTable> findAll(Selector wheres) {
		List<MessageTable> items = null;
		try {
			items = DbHelper.getInstance().getUserDb()
					.findAll(wheres);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	public boolean update(MessageTable item) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().update(item, new String[0]);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Calls save rather than saveOrUpdate, so an item whose id is already stored goes down the
	 * insert path, and any DbException this raises makes the result false.
	 */
	public boolean persist(MessageTable item, boolean evictCache) {
		boolean success = false;
		try {
			if (evictCache) {
				DbHelper.getInstance().getUserDb().save(item);
			} else {
				DbHelper.getInstance().getUserDb().save(item, -1);
			}
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * entityId is an Object, so it is passed through in whatever type the id column uses; true
	 * only means the delete returned without throwing.
	 */
	public boolean deleteById(Object entityId, boolean evictCahce) {
		boolean success = false;
		try {
			if (evictCahce) {
				DbHelper.getInstance().getUserDb()
						.deleteById(MessageTable.class, entityId);
			} else {
				DbHelper.getInstance().getUserDb()
						.deleteById(MessageTable.class, entityId, -1);
			}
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
					.delete(MessageTable.class, wheres);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

}
