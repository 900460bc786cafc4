/*
 * Reads and writes ChatMsgTable rows in the user database that DbHelper supplies on each call.
 * Queries pass a Selector or WhereBuilder built by the caller straight to the library. In several
 * write methods a boolean picks between a library overload without and with a trailing -1
 * argument. A DbException is printed and then turned into null for reads or false for writes.
 */
package com.fenmenix.mycall.db.dao;

import com.fenmenix.mycall.db.ChatMsgTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class ChatMsgDao {
	private static ChatMsgDao instance;

	private ChatMsgDao() {
	}

	public static ChatMsgDao getInstance() {
		if (null == instance) {
			instance = new ChatMsgDao();
		}
		return instance;
	}

	/**
	 * The Selector carries the table itself; a null result can also mean the query threw, so null
	 * alone does not prove that no row matched.
	 */
	public ChatMsgTable findFirst(Selector wheres) {
		ChatMsgTable item = null;
		try {
			item = DbHelper.getInstance().getUserDb()
					.findFirst(wheres);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return item;
	}

	public ChatMsgTable findFirstByWhere(WhereBuilder wheres) {
		ChatMsgTable item = null;
		try {
			item = DbHelper.getInstance().getUserDb()
					.findFirst(ChatMsgTable.class, wheres);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return item;
	}

	public boolean update(ChatMsgTable item) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().delete(item);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Both branches insert the same item and differ only in the save overload reached; either
	 * branch reports true unless it throws.
	 */
	public boolean persist(ChatMsgTable item, boolean evictCache) {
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
	 * The column names are forwarded unchanged to update, and evictCache picks the overload the
	 * same way as in persist.
	 */
	public boolean updateColumns(ChatMsgTable item, boolean evictCache, String... exceptColumns) {
		boolean success = false;
		try {
			if (evictCache) {
				DbHelper.getInstance().getUserDb()
						.update(item, exceptColumns);
			} else {
				DbHelper.getInstance().getUserDb()
						.update(item, -1, exceptColumns);
			}
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * Fixes evictCache to true, so it always reaches the branch that calls update without the -1
	 * argument.
	 */
	public boolean updateColumns(ChatMsgTable item, String... exceptColumns) {
		return updateColumns(item, true, exceptColumns);
	}

	/**
	 * The list goes to a single updateAll call, so one DbException reports false for the whole
	 * batch.
	 */
	public boolean updateAll(List<ChatMsgTable> items, String... exceptColumns) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb()
					.updateAll(items, exceptColumns);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}

		return success;
	}

	public List<ChatMsgTable> findAll(Selector wheres) {
		List<ChatMsgTable> items = null;
		try {
			items = DbHelper.getInstance().getUserDb()
					.findAll(wheres);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Unlike findAll, this names ChatMsgTable explicitly and takes only a WhereBuilder condition
	 * rather than a full Selector.
	 */
	public List<ChatMsgTable> findAllByWhere(WhereBuilder wheres) {
		List<ChatMsgTable> items = null;
		try {
			items = DbHelper.getInstance().getUserDb()
					.findAll(ChatMsgTable.class, wheres);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	public boolean deleteByWhere(WhereBuilder wheres) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb()
					.delete(ChatMsgTable.class, wheres);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

}
