/*
 * Process-wide singleton that owns the app's SQLite connections and its change notifications. It
 * opens a static database at construction, a class database in syncClassIds, one database per user
 * in openUserDb, and a cache of other databases by name, with getDb routing names to them. Entity
 * classes are registered through addEntityClass2. syncClassIds then compares each stored class id
 * and, when one changed, alters the recorded tables to add new columns. Observers register per
 * database name and class and are called by notifyDataChanged, and close2 closes the connections
 * and empties the registries.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableInfo;
import com.lidroid.xutils.exception.DbException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DbHelper {

    private DbConnection staticDb;
    /**
     * 注册的实体缓存
     */
    private HashSet<Class<?>> classes;
    /**
     * 注册的实体编号缓存
     */
    private HashSet<ClassNameId> classIds;
    /**
     * 所有所用数据库的连接缓存，不包括静态数据库和分类数据库
     */
    private HashMap<String, DbConnection> dbCache;
    /**
     * 观察者列表缓存 key=dbName + className
     */
    private HashMap<String, List<WeakReference<DataObserver>>> observers;

    /**
     * 用户数据库
     */
    private DbConnection userDb;

    private Context context;

    /**
     * Set once by init; getInstance returns null before then.
     */
    private static DbHelper instance;

    /**
     * Id last passed to openUserDb; calling again with the same id keeps the open user database.
     */
    private String userId;

    /**
     * Null until syncClassIds runs, and addMissingColumns and saveClassNameTable need it open.
     */
    private DbConnection classDb;

    private DbHelper(Context context) {
        staticDb = null;
        classDb = null;
        classes = new HashSet<Class<?>>();
        classIds = new HashSet<ClassNameId>();
        dbCache = new HashMap<String, DbConnection>();
        observers = new HashMap<String, List<WeakReference<DataObserver>>>();
        // 创建静态数据库并注册内部实体类
        if (classDb == null) {
            this.context = context;
            staticDb = DbConnection.create(context, "mc_static", 1, new StaticDbListener(this));
            // Registers the two internal record types, so syncClassIds also tracks ClassNameId and
            // ClassNameTable.
            addEntityClass2(ClassNameId.class);
            addEntityClass2(ClassNameTable.class);
        }
    }

    public static DbHelper getInstance() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls are
     * ignored, even with another context.
     */
    public synchronized static void init(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
    }

    // 为已有表补充实体类中新增的列
    private void addMissingColumns(ClassNameId classNameId) {
        try {
            // Loads every table recorded for this class across databases, ordered by database
            // name, then adds each entity column that the live table lacks.
            List classNameTables = classDb.findAll(Selector.from("", ClassNameTable.class)
                    .where("className", "=", classNameId.getName()).orderBy("databaseName", true));
            if (classNameTables != null) {
                for (ClassNameTable classNameTable : (List<ClassNameTable>) classNameTables) {
                    DbConnection db = getDb(classNameTable.getDatabaseName());
                    SQLiteDatabase sqliteDb = db.getDatabase();
                    // The query is used only for its column names, which are compared with the
                    // entity's column map.
                    Cursor c = sqliteDb.rawQuery("SELECT * FROM " + classNameTable.getTableName(), null);
                    String[] columns = c.getColumnNames();
                    TableInfo table = TableInfo.get(db, classNameTable.getTablePrefix(),
                            Class.forName(classNameTable.getClassName()));
                    HashSet<String> columnNames = new HashSet<String>(columns.length);
                    for (int i = 0; i < columns.length; i++) {
                        columnNames.add(columns[i]);
                    }
                    for (String key : table.columnMap.keySet()) {
                        if (!columnNames.contains(key)) {
                            // Example: if the entity gained a column age of type INTEGER, this
                            // runs ALTER TABLE on the recorded table with ADD COLUMN age INTEGER
                            // DEFAULT followed by that column's default value.
                            String sql = "ALTER TABLE " + classNameTable.getTableName() + " ADD COLUMN " + key + " "
                                    + table.columnMap.get(key).getColumnDbType() + " DEFAULT "
                                    + table.columnMap.get(key).getDefaultValue();
                            db.getDatabase().execSQL(sql);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure here, including a recorded class that no longer loads, becomes a
            // RuntimeException.
            throwDbError(e);
        }
    }

    /**
     * Always throws, so no caller's catch block returns normally. A null cause gives an empty
     * message, and a cause with a null message appends the text null.
     */
    private static void throwDbError(Throwable e) {
        String msg = e != null ? e.getMessage() : "";
        throw new RuntimeException("Serializable Class Exception: \n" + msg);
    }

    private DbConnection openDb(String dbName) {
        // One connection per name, created at version 1 on first use and reused until close2
        // clears the cache.
        DbConnection db = dbCache.get(dbName);
        if (db == null) {
            db = DbConnection.create(context, dbName, 1, new NamedDbListener(this));
            dbCache.put(dbName, db);
        }
        return db;
    }

    public void notifyDataChanged(DataNotifyOperation flag, String dbName, Object data, Class<?> clazz,
            int effectCount) {
        // The key is dbName followed directly by the class name; the shorter overloads use an
        // empty dbName. Collected observers are skipped, not removed. Writes notify from worker
        // threads while screens add observers on the UI thread, so a copy of the list is walked.
        List<WeakReference<DataObserver>> list;
        synchronized (observers) {
            list = observers.get(dbName + clazz.getName());
            if (list == null) {
                return;
            }
            list = new ArrayList<WeakReference<DataObserver>>(list);
        }
        for (WeakReference<DataObserver> reference : list) {
            DataObserver observer = reference.get();
            if (observer == null) {
                continue;
            }
            observer.onDataChanged(flag, clazz, dbName, data, effectCount);
        }
    }

    public void addObserver(DataObserver observer, Class<?> clazz) {
        // Registers under an empty database name, so only notifications sent with an empty dbName
        // reach these observers.
        addObserver(observer, clazz, "");
    }

    public void addObserver(DataObserver observer, Class<?> clazz, String dbName) {
        synchronized (observers) {
            List<WeakReference<DataObserver>> list = observers.get(dbName + clazz.getName());
            if (list == null) {
                list = new ArrayList<WeakReference<DataObserver>>();
                observers.put(dbName + clazz.getName(), list);
            }
            // Skips duplicates by equals against live referents, so an observer registered twice
            // is still called once.
            for (WeakReference<DataObserver> reference : list) {
                if (observer.equals(reference.get())) {
                    return;
                }
            }
            // Held weakly, so registering doesn't keep the observer reachable; cleared entries
            // stay in the list and are skipped.
            list.add(new WeakReference<DataObserver>(observer));
        }
    }

    /**
     * 注册实体类
     * 
     * @param clazz
     */
    public void addEntityClass2(Class clazz) {
        try {
            // The class set backs checkEntityClass and the id set feeds syncClassIds, so a class
            // must be registered before either of them runs.
            classes.add(clazz);
            classIds.add(new ClassNameId(clazz));
        } catch (Throwable e) {
            throwDbError(e);
        }
    }

    public synchronized void openUserDb(String userId) {
        // Reopens only when the id changes; the database name is mc_ followed by the id.
        if (this.userId == null || !this.userId.equals(userId)) {
            this.userId = userId;
            userDb = DbConnection.create(context, "mc_" + userId, 1, new UserDbListener(this));
        }
    }

    public void saveClassNameTable(String dbName, String tablePrefix, TableInfo info, Class clazz) {
        try {
            ClassNameTable name = new ClassNameTable(clazz, tablePrefix, info, dbName);
            // Needs syncClassIds to have opened the class database first.
            classDb.saveOrUpdate(name);
        } catch (Throwable e) {
            throwDbError(e);
        }
    }

    public DbConnection getDb(String dbName) {
        // The two reserved names return the dedicated connections; every other name goes through
        // the cache.
        return "mc_class".equals(dbName) ? classDb : "mc_static".equals(dbName) ? staticDb : openDb(dbName);
    }

    /**
     * 打开分类数据库并同步实体类编号
     */
    public void syncClassIds() {
        // Creates a new class-database connection on each call.
        classDb = DbConnection.create(context, "mc_class", 1, new ClassDbListener(this));
        for (ClassNameId id : classIds) {
            try {
                ClassNameId idSaved = classDb.findById(ClassNameId.class, id.getName());
                // A class with no stored id just gets its id saved. A changed id means the
                // entity's columns may differ, so every recorded table is patched before the new
                // id is saved.
                if (idSaved == null) {
                    classDb.saveOrUpdate(id);
                } else if (idSaved.getId() != id.getId()) {
                    addMissingColumns(id);
                    classDb.saveOrUpdate(id);
                }
            } catch (DbException e) {
                // Only DbException is caught here; addMissingColumns throws RuntimeException,
                // which ends the whole sync.
                e.printStackTrace();
            }
        }
    }

    public void removeObserver(DataObserver observer, Class<?> clazz) {
        removeObserver(observer, clazz, "");
    }

    public void removeObserver(DataObserver observer, Class<?> clazz, String dbName) {
        if (observer != null) {
            synchronized (observers) {
                List<WeakReference<DataObserver>> list = observers.get(dbName + clazz.getName());
                if (list == null) {
                    return;
                }
                for (WeakReference<DataObserver> reference : list) {
                    if (observer.equals(reference.get())) {
                        // Breaking right after remove stops iteration before the modified list is
                        // read again.
                        list.remove(reference);
                        break;
                    }
                }
            }
        }
    }

    public void checkEntityClass(Class clazz) {
        try {
            // The exception for an unregistered class is caught just below and rethrown by
            // throwDbError, so callers see it behind the common message prefix.
            if (!classes.contains(clazz)) {
                throw new RuntimeException("Clazz: " + clazz.getName()
                        + " not found,do you call DbHelper.getInstance().addEntityClass({Entity.class})?");
            }
        } catch (Throwable e) {
            throwDbError(e);
        }
    }

    public DbUtils getUserDb() {
        // Null until openUserDb has been called.
        return userDb;
    }

    public void close2() {
        try {
            // Each close has its own try, so one failure, including a class database that was
            // never opened, doesn't stop the rest.
            classDb.getDatabase().close();
        } catch (Exception ignore) {
        }
        try {
            staticDb.getDatabase().close();
        } catch (Exception ignore) {
        }
        for (String key : dbCache.keySet()) {
            DbConnection db = dbCache.get(key);
            if (db == null) {
                continue;
            }
            try {
                db.getDatabase().close();
            } catch (Exception ignore) {
            }
        }
        classes.clear();
        classIds.clear();
        dbCache.clear();
        synchronized (observers) {
            observers.clear();
        }
        try {
            // Runs after the connections are closed; exportDatabases returns at once unless the
            // app is debuggable.
            DatabaseExporter.exportDatabases(context);
        } catch (Throwable th) {
        }
        // Any database opened after this would be created with a null context.
        context = null;
    }

    /**
     * The kind of write passed to each observer through onDataChanged.
     */
    public enum DataNotifyOperation {
        FLAG_ADD,
        FLAG_ADD_LIST,
        FLAG_UPDATE,
        FLAG_UPDATE_LIST,
        FLAG_SAVE_OR_UPDATE,
        FLAG_SAVE_OR_UPDATE_LIST,
        FLAG_DELETE,
        FLAG_DELETE_BY_ID,
        FLAG_DELETE_LIST,
        FLAG_DELETE_CONDITION,
        FLAG_DELETE_ALL,
        FLAG_DROP_TABLE
    }
}
