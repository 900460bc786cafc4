/*
 * Replaces part of xUtils (DB module): the database handle under the name DbHelper uses (xUtils'
 * DbUtils.create and the calls DbHelper makes). It is the same object the app reaches as DbUtils:
 * one open handle per database name.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public class DbConnection extends DbUtils {

    private static final HashMap<String, DbConnection> connections = new HashMap<String, DbConnection>();

    private DbConnection(SQLiteDatabase database, String dbName) {
        super(database, dbName);
    }

    /**
     * Opens (creating when missing) the app's database of that name. When the file holds another
     * version than dbVersion, the listener's onUpgrade runs before the version is set.
     */
    public static synchronized DbConnection create(Context context, String dbName, int dbVersion,
            DbUpgradeListener listener) {
        DbConnection db = connections.get(dbName);
        if (db == null || !db.database.isOpen()) {
            SQLiteDatabase database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            db = new DbConnection(database, dbName);
            connections.put(dbName, db);
        }
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(db, oldVersion, dbVersion);
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
