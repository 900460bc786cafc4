/*
 * Replaces part of xUtils (DB module): the database handle, on android.database SQLite, with the
 * overloads the app calls. One table per entity class (see TableInfo), created with its
 * constraints and index statement the first time the class is used; rows are written and read
 * through the entity's columns with every value bound as a parameter. DbConnection extends it;
 * both are one object.
 *
 * After each change it tells DbHelper's observers (those registered for the class under "" and
 * under this database's name) what changed. The write variants with an extra int argument do the
 * same without telling the observers when the int is negative (the app passes -1 where it does
 * not want the observers called, e.g. when it notifies its own listeners afterwards).
 */
package com.lidroid.xutils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.Column;
import com.lidroid.xutils.db.table.Id;
import com.lidroid.xutils.db.table.TableInfo;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class DbUtils {

    protected final SQLiteDatabase database;
    protected final String dbName;
    private final HashSet<String> knownTables = new HashSet<String>();

    DbUtils(SQLiteDatabase database, String dbName) {
        this.database = database;
        this.dbName = dbName;
    }

    public void saveOrUpdate(Object entity) throws DbException {
        saveOrUpdate(entity, true);
    }

    public void saveOrUpdate(Object entity, int notify) throws DbException {
        saveOrUpdate(entity, notify >= 0);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        saveOrUpdateAll(entities, true);
    }

    public void saveOrUpdateAll(List<?> entities, int notify) throws DbException {
        saveOrUpdateAll(entities, notify >= 0);
    }

    public void update(Object entity, String... columnNames) throws DbException {
        update(entity, null, true, columnNames);
    }

    public void update(Object entity, int notify, String... columnNames) throws DbException {
        update(entity, null, notify >= 0, columnNames);
    }

    /** Updates the rows the where builder selects with the entity's values. */
    public void update(Object entity, WhereBuilder where) throws DbException {
        update(entity, where, true);
    }

    public void update(Object entity, int notify, WhereBuilder where) throws DbException {
        update(entity, where, notify >= 0);
    }

    public void updateAll(List<?> entities, String... columnNames) throws DbException {
        updateAll(entities, true, columnNames);
    }

    public void updateAll(List<?> entities, int notify, String... columnNames) throws DbException {
        updateAll(entities, notify >= 0, columnNames);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        deleteAll(entityType, true);
    }

    public void deleteAll(Class<?> entityType, int notify) throws DbException {
        deleteAll(entityType, notify >= 0);
    }

    public void deleteById(Class<?> entityType, Object key) throws DbException {
        deleteById(entityType, key, true);
    }

    public void deleteById(Class<?> entityType, Object key, int notify) throws DbException {
        deleteById(entityType, key, notify >= 0);
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        delete(entityType, where, true);
    }

    public void delete(Class<?> entityType, WhereBuilder where, int notify) throws DbException {
        delete(entityType, where, notify >= 0);
    }

    public void save(Object entity) throws DbException {
        save(entity, true);
    }

    public void save(Object entity, int notify) throws DbException {
        save(entity, notify >= 0);
    }

    public void saveAll(List<?> entities) throws DbException {
        saveAll(entities, true);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public void delete(Object entity) throws DbException {
        delete(entity, true);
    }

    public void deleteAll(List<?> entities) throws DbException {
        deleteAll(entities, true);
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public void dropTable(Class<?> entityType) throws DbException {
        dropTable(entityType, true);
    }

    // ---------------------------------------------------------------- tables

    TableInfo table(Class<?> entityType) throws DbException {
        return table("", entityType);
    }

    /** The class's table, created when this database lacks it. */
    synchronized TableInfo table(String tablePrefix, Class<?> entityType) throws DbException {
        TableInfo info;
        try {
            info = TableInfo.get(tablePrefix, entityType);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        if (knownTables.contains(info.getTableName())) {
            return info;
        }
        boolean created = false;
        try {
            if (!tableExists(info.getTableName())) {
                database.execSQL(info.getCreateTableSql());
                if (info.getExecAfterTableCreated() != null) {
                    database.execSQL(info.getExecAfterTableCreated());
                }
                created = true;
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        knownTables.add(info.getTableName());
        if (created) {
            // The class-name database records where each class's table lives.
            DbHelper helper = DbHelper.getInstance();
            if (helper != null && !"mc_class".equals(dbName) && helper.getDb("mc_class") != null) {
                helper.saveClassNameTable(dbName, tablePrefix, info, entityType);
            }
        }
        return info;
    }

    private boolean tableExists(String tableName) {
        Cursor c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[] { tableName });
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    // ---------------------------------------------------------------- writes

    /** Inserts the entity; a new auto-increment key is set on it. Returns the rowid. */
    private long insert(TableInfo info, Object entity, boolean replace) {
        Id id = info.getId();
        List<String> names = new ArrayList<String>();
        List<Object> values = new ArrayList<Object>();
        if (id.isField()) {
            Object key = id.getDbValue(entity);
            // save() always lets SQLite number an auto-increment row; saveOrUpdate keeps a key
            // the entity already has.
            if (!(id.isAutoIncrement() && (!replace || id.isUnset(key)))) {
                names.add(id.getColumnName());
                values.add(key);
            }
        }
        for (Column column : info.columnMap.values()) {
            Object value = column.getDbValue(entity);
            if (value == null && column.hasDefaultValue()) {
                continue;
            }
            names.add(column.getColumnName());
            values.add(value);
        }
        StringBuilder sql = new StringBuilder(replace ? "INSERT OR REPLACE INTO " : "INSERT INTO ")
                .append(TableInfo.quote(info.getTableName()));
        if (names.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < names.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(TableInfo.quote(names.get(i)));
                marks.append(i > 0 ? ", ?" : "?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement statement = database.compileStatement(sql.toString());
        try {
            bind(statement, values);
            long rowId = statement.executeInsert();
            if (rowId == -1) {
                throw new IllegalStateException("insert into " + info.getTableName() + " failed");
            }
            // This stub writes the new rowid back into the entity on every save. In xUtils, plain
            // save leaves the key unset, and only saveBindingId fills it in.
            if (id.isField() && id.isAutoIncrement() && id.isUnset(id.getDbValue(entity))) {
                id.setFieldValue(entity, rowId);
            }
            return rowId;
        } finally {
            statement.close();
        }
    }

    /** UPDATE of the given columns (all when none) of the rows the where clause selects. */
    private int update(TableInfo info, Object entity, String whereSql, List<Object> whereArgs, String... columnNames) {
        List<String> names = new ArrayList<String>();
        List<Object> values = new ArrayList<Object>();
        if (columnNames == null || columnNames.length == 0) {
            for (Column column : info.columnMap.values()) {
                names.add(column.getColumnName());
                values.add(column.getDbValue(entity));
            }
        } else {
            for (String name : columnNames) {
                Column column = info.columnMap.get(name);
                if (column == null) {
                    // A column name the class does not have throws here. xUtils' update skips
                    // names that are not among the table's columns.
                    throw new IllegalArgumentException("no column " + name + " in " + info.getTableName());
                }
                names.add(name);
                values.add(column.getDbValue(entity));
            }
        }
        if (names.isEmpty()) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(TableInfo.quote(info.getTableName())).append(" SET ");
        for (int i = 0; i < names.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(TableInfo.quote(names.get(i))).append(" = ?");
        }
        if (whereSql != null && whereSql.length() > 0) {
            sql.append(" WHERE ").append(whereSql);
            values.addAll(whereArgs);
        }
        return executeUpdateDelete(sql.toString(), values);
    }

    private int updateById(TableInfo info, Object entity, String... columnNames) {
        Id id = info.getId();
        if (!id.isField()) {
            throw new IllegalArgumentException(info.getTableName() + " has no key field to update by");
        }
        Object key = id.getDbValue(entity);
        if (key == null) {
            throw new IllegalArgumentException("the entity has no key; cannot update " + info.getTableName());
        }
        return update(info, entity, TableInfo.quote(id.getColumnName()) + " = ?",
                Collections.singletonList(key), columnNames);
    }

    private int deleteWhere(TableInfo info, String whereSql, List<Object> whereArgs) {
        String sql = "DELETE FROM " + TableInfo.quote(info.getTableName());
        if (whereSql != null && whereSql.length() > 0) {
            return executeUpdateDelete(sql + " WHERE " + whereSql, whereArgs);
        }
        return executeUpdateDelete(sql, Collections.emptyList());
    }

    private int deleteById(TableInfo info, Object key) {
        return deleteWhere(info, TableInfo.quote(info.getId().getColumnName()) + " = ?",
                Collections.singletonList(Column.toDbValue(key)));
    }

    private int executeUpdateDelete(String sql, List<Object> values) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bind(statement, values);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void bind(SQLiteStatement statement, List<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Long) {
                statement.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                statement.bindDouble(i + 1, (Double) value);
            } else if (value instanceof byte[]) {
                statement.bindBlob(i + 1, (byte[]) value);
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
    }

    // ---------------------------------------------------------------- operations

    void save(Object entity, boolean notify) throws DbException {
        save(entity, false, DbHelper.DataNotifyOperation.FLAG_ADD, notify);
    }

    void saveAll(List<?> entities, boolean notify) throws DbException {
        saveAll(entities, false, DbHelper.DataNotifyOperation.FLAG_ADD_LIST, notify);
    }

    void saveOrUpdate(Object entity, boolean notify) throws DbException {
        save(entity, true, DbHelper.DataNotifyOperation.FLAG_SAVE_OR_UPDATE, notify);
    }

    void saveOrUpdateAll(List<?> entities, boolean notify) throws DbException {
        saveAll(entities, true, DbHelper.DataNotifyOperation.FLAG_SAVE_OR_UPDATE_LIST, notify);
    }

    /** Inserts the entity; with replace a row with the same key is replaced. */
    private void save(Object entity, boolean replace, DbHelper.DataNotifyOperation flag, boolean notify)
            throws DbException {
        TableInfo info = table(entity.getClass());
        try {
            insert(info, entity, replace);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        notifyObservers(flag, entity.getClass(), entity, 1, notify);
    }

    /** Inserts the entities in one transaction; with replace rows with the same key are replaced. */
    private void saveAll(List<?> entities, boolean replace, DbHelper.DataNotifyOperation flag, boolean notify)
            throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        TableInfo info = table(entities.get(0).getClass());
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                insert(info, entity, replace);
            }
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            database.endTransaction();
        }
        notifyObservers(flag, entities.get(0).getClass(), entities, entities.size(), notify);
    }

    /** Updates the entity's row by its key, or the rows the where builder selects when one is given. */
    void update(Object entity, WhereBuilder where, boolean notify, String... columnNames) throws DbException {
        TableInfo info = table(entity.getClass());
        int rows;
        try {
            rows = where == null ? updateById(info, entity, columnNames)
                    : update(info, entity, where.getSql(), where.getArgs(), columnNames);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        notifyObservers(DbHelper.DataNotifyOperation.FLAG_UPDATE, entity.getClass(), entity, rows, notify);
    }

    void updateAll(List<?> entities, boolean notify, String... columnNames) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        TableInfo info = table(entities.get(0).getClass());
        int rows = 0;
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                rows += updateById(info, entity, columnNames);
            }
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            database.endTransaction();
        }
        notifyObservers(DbHelper.DataNotifyOperation.FLAG_UPDATE_LIST, entities.get(0).getClass(), entities, rows,
                notify);
    }

    void delete(Object entity, boolean notify) throws DbException {
        TableInfo info = table(entity.getClass());
        int rows;
        try {
            rows = deleteById(info, info.getId().getDbValue(entity));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        notifyObservers(DbHelper.DataNotifyOperation.FLAG_DELETE, entity.getClass(), entity, rows, notify);
    }

    void deleteAll(List<?> entities, boolean notify) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        TableInfo info = table(entities.get(0).getClass());
        int rows = 0;
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                rows += deleteById(info, info.getId().getDbValue(entity));
            }
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            database.endTransaction();
        }
        notifyObservers(DbHelper.DataNotifyOperation.FLAG_DELETE_LIST, entities.get(0).getClass(), entities, rows,
                notify);
    }

    void deleteById(Class<?> entityType, Object key, boolean notify) throws DbException {
        TableInfo info = table(entityType);
        int rows;
        try {
            rows = deleteById(info, key);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        notifyObservers(DbHelper.DataNotifyOperation.FLAG_DELETE_BY_ID, entityType, key, rows, notify);
    }

    void delete(Class<?> entityType, WhereBuilder where, boolean notify) throws DbException {
        TableInfo info = table(entityType);
        int rows;
        try {
            rows = deleteWhere(info, where == null ? null : where.getSql(),
                    where == null ? null : where.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        notifyObservers(DbHelper.DataNotifyOperation.FLAG_DELETE_CONDITION, entityType, where, rows, notify);
    }

    void deleteAll(Class<?> entityType, boolean notify) throws DbException {
        TableInfo info = table(entityType);
        int rows;
        try {
            rows = deleteWhere(info, null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        notifyObservers(DbHelper.DataNotifyOperation.FLAG_DELETE_ALL, entityType, null, rows, notify);
    }

    /** Drops the class's table; the next use of the class creates it again. */
    void dropTable(Class<?> entityType, boolean notify) throws DbException {
        TableInfo info = table(entityType);
        try {
            synchronized (this) {
                database.execSQL("DROP TABLE IF EXISTS " + TableInfo.quote(info.getTableName()));
                knownTables.remove(info.getTableName());
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        notifyObservers(DbHelper.DataNotifyOperation.FLAG_DROP_TABLE, entityType, null, 0, notify);
    }

    // ---------------------------------------------------------------- reads

    public <T> List<T> findAll(Selector selector) throws DbException {
        // This stub creates a missing table and returns an empty list. xUtils' findAll returns
        // null when the class has no table yet.
        TableInfo info = table(selector.getTablePrefix(), selector.getEntityType());
        List<Object> args = selector.getWhere() == null ? Collections.emptyList() : selector.getWhere().getArgs();
        return query(info, "SELECT * FROM " + TableInfo.quote(info.getTableName()) + selector.getTailSql(), args);
    }

    public <T> T findFirst(Selector selector) throws DbException {
        TableInfo info = table(selector.getTablePrefix(), selector.getEntityType());
        List<Object> args = selector.getWhere() == null ? Collections.emptyList() : selector.getWhere().getArgs();
        List<T> rows = query(info, "SELECT * FROM " + TableInfo.quote(info.getTableName())
                + selector.getTailSql(1), args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType, WhereBuilder where) throws DbException {
        return findAll(Selector.from(entityType).where(where));
    }

    public <T> T findFirst(Class<T> entityType, WhereBuilder where) throws DbException {
        return findFirst(Selector.from(entityType).where(where));
    }

    public <T> T findById(Class<T> entityType, Object key) throws DbException {
        TableInfo info = table(entityType);
        if (key == null) {
            return null;
        }
        List<T> rows = query(info, "SELECT * FROM " + TableInfo.quote(info.getTableName()) + " WHERE "
                + TableInfo.quote(info.getId().getColumnName()) + " = ? LIMIT 1",
                Collections.singletonList(Column.toDbValue(key)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count(Selector selector) throws DbException {
        TableInfo info = table(selector.getTablePrefix(), selector.getEntityType());
        List<Object> args = selector.getWhere() == null ? Collections.emptyList() : selector.getWhere().getArgs();
        try {
            Cursor c = database.rawQuery("SELECT COUNT(*) FROM (SELECT * FROM " + TableInfo.quote(info.getTableName())
                    + selector.getTailSql() + ")", toStrings(args));
            try {
                return c.moveToFirst() ? c.getLong(0) : 0;
            } finally {
                c.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(TableInfo info, String sql, List<Object> args) throws DbException {
        List<T> result = new ArrayList<T>();
        try {
            Constructor<?> constructor = info.getEntityType().getDeclaredConstructor();
            constructor.setAccessible(true);
            Cursor c = database.rawQuery(sql, toStrings(args));
            try {
                String[] names = c.getColumnNames();
                Column[] columns = new Column[names.length];
                for (int i = 0; i < names.length; i++) {
                    columns[i] = names[i].equals(info.getId().getColumnName()) && info.getId().isField()
                            ? info.getId() : info.columnMap.get(names[i]);
                }
                while (c.moveToNext()) {
                    Object entity = constructor.newInstance();
                    for (int i = 0; i < columns.length; i++) {
                        if (columns[i] != null) {
                            columns[i].setValue(entity, c, i);
                        }
                    }
                    result.add((T) entity);
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            Object value = args.get(i);
            strings[i] = value == null ? null : value.toString();
        }
        return strings;
    }

    // ---------------------------------------------------------------- observers

    private void notifyObservers(DbHelper.DataNotifyOperation flag, Class<?> entityType, Object data, int rows,
            boolean notify) {
        DbHelper helper = DbHelper.getInstance();
        if (!notify || helper == null) {
            return;
        }
        helper.notifyDataChanged(flag, "", data, entityType, rows);
        if (dbName != null && dbName.length() > 0) {
            helper.notifyDataChanged(flag, dbName, data, entityType, rows);
        }
    }
}
