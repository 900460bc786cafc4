/*
 * Replaces part of xUtils (DB module): the database handle under its short name, with the
 * overloads the app calls. a(entity) = saveOrUpdate, b(entity) = save, c(entity) = delete (and
 * the same for lists); a(entity, columns) = update; a(Class) = deleteAll, d(Class) = dropTable;
 * a(Class, key) = deleteById, a(Class, where) = delete; a(selector) / b(Class, where) = findFirst,
 * b(selector) / b(Class) / c(Class, where) = findAll, b(Class, key) = findById, c(Class) /
 * c(selector) = count.
 *
 * The variants with an extra int argument do the same without telling DbHelper's observers when
 * the int is negative (the app passes -1 where it does not want the observers called, e.g. when
 * it notifies its own listeners afterwards).
 */
package com.lidroid.xutils;

import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class g extends DbUtils {

    g(SQLiteDatabase database, String dbName) {
        super(database, dbName);
    }

    public void a(Object entity) throws DbException {
        saveOrUpdate(entity, true);
    }

    public void a(Object entity, int notify) throws DbException {
        saveOrUpdate(entity, notify >= 0);
    }

    public void a(List<?> entities) throws DbException {
        saveOrUpdateAll(entities, true);
    }

    public void a(List<?> entities, int notify) throws DbException {
        saveOrUpdateAll(entities, notify >= 0);
    }

    public void a(Object entity, String... columnNames) throws DbException {
        update(entity, null, true, columnNames);
    }

    public void a(Object entity, int notify, String... columnNames) throws DbException {
        update(entity, null, notify >= 0, columnNames);
    }

    /** Updates the rows the where builder selects with the entity's values. */
    public void a(Object entity, WhereBuilder where) throws DbException {
        update(entity, where, true);
    }

    public void a(Object entity, int notify, WhereBuilder where) throws DbException {
        update(entity, where, notify >= 0);
    }

    public void a(List<?> entities, String... columnNames) throws DbException {
        updateAll(entities, true, columnNames);
    }

    public void a(List<?> entities, int notify, String... columnNames) throws DbException {
        updateAll(entities, notify >= 0, columnNames);
    }

    public void a(Class<?> entityType) throws DbException {
        deleteAll(entityType, true);
    }

    public void a(Class<?> entityType, int notify) throws DbException {
        deleteAll(entityType, notify >= 0);
    }

    public void a(Class<?> entityType, Object key) throws DbException {
        deleteById(entityType, key, true);
    }

    public void a(Class<?> entityType, Object key, int notify) throws DbException {
        deleteById(entityType, key, notify >= 0);
    }

    public void a(Class<?> entityType, WhereBuilder where) throws DbException {
        delete(entityType, where, true);
    }

    public void a(Class<?> entityType, WhereBuilder where, int notify) throws DbException {
        delete(entityType, where, notify >= 0);
    }

    public <T> T a(Selector selector) throws DbException {
        return findFirst(selector);
    }

    public void b(Object entity) throws DbException {
        save(entity, true);
    }

    public void b(Object entity, int notify) throws DbException {
        save(entity, notify >= 0);
    }

    public void b(List<?> entities) throws DbException {
        saveAll(entities, true);
    }

    public <T> List<T> b(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> T b(Class<T> entityType, Object key) throws DbException {
        return findById(entityType, key);
    }

    public <T> T b(Class<T> entityType, int key) throws DbException {
        return findById(entityType, key);
    }

    public <T> T b(Class<T> entityType, WhereBuilder where) throws DbException {
        return findFirst(entityType, where);
    }

    public void c(Object entity) throws DbException {
        delete(entity, true);
    }

    public void c(List<?> entities) throws DbException {
        deleteAll(entities, true);
    }

    public long c(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public long c(Selector selector) throws DbException {
        return count(selector);
    }

    public <T> List<T> c(Class<T> entityType, WhereBuilder where) throws DbException {
        return findAll(entityType, where);
    }

    public void d(Class<?> entityType) throws DbException {
        dropTable(entityType, true);
    }
}
