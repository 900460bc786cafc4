/*
 * Stores NewFriendMsgTable rows, keyed by a message id string, in the user database. save and
 * persist go through saveOrUpdate, so they either insert a new row or overwrite the row with the
 * same key; save is persist with the flag set to true. The two count methods return a long for the
 * whole table or for a Selector built by the caller, and fall back to 0 when the count throws.
 */
package com.fenmenix.mycall.db.dao;

import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class NewFriendMsgDao {

    private static NewFriendMsgDao instance;

    private NewFriendMsgDao() {
    }

    public static NewFriendMsgDao getInstance() {
        if (null == instance) {
            instance = new NewFriendMsgDao();
        }
        return instance;
    }

    /**
     * A thrown DbException also yields 0, so a failed count cannot be told apart from a query that
     * matches no rows.
     */
    public long countBySelector(Selector selector){
        long count = 0;
        try {
            count = DbHelper.getInstance().getUserDb().count(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }

    public NewFriendMsgTable findById(String mid) {
        NewFriendMsgTable item = null;
        try {
            item = DbHelper.getInstance().getUserDb().findById(NewFriendMsgTable.class, mid);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return item;
    }

    public boolean save(NewFriendMsgTable item) {
        return persist(item, true);
    }

    public boolean persist(NewFriendMsgTable item, boolean evictCahce) {
        boolean success = false;
        try {
            if (evictCahce) {
                DbHelper.getInstance().getUserDb().saveOrUpdate(item);
            } else {
                DbHelper.getInstance().getUserDb().saveOrUpdate(item, -1);
            }
            success = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Calls update rather than saveOrUpdate, so only an existing row changes and nothing is
     * inserted when the key is missing; the names in exceptColumn are forwarded unchanged.
     */
    public boolean updateColumns(NewFriendMsgTable item,
                                 String... exceptColumn) {
        boolean success = false;
        try {
            DbHelper.getInstance().getUserDb().update(item, exceptColumn);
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
                    .delete(NewFriendMsgTable.class, wheres);
            success = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Uses saveAll rather than saveOrUpdate, so unlike save, a list holding an id that is already
     * stored can raise a DbException and make the result false.
     */
    public boolean saveAll(List<NewFriendMsgTable> items) {
        boolean success = false;
        try {
            DbHelper.getInstance().getUserDb().saveAll(items);
            success = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return success;
    }

    public long count() {
        long count = 0;
        try {
            count = DbHelper.getInstance().getUserDb().count(NewFriendMsgTable.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }
}
