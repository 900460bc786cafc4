/*
 * Replaces part of xUtils (DB module, the fork's data observer under its short name): told after
 * each change to the class it was registered for. It is a DataObserver, so DbHelper keeps and
 * calls it like one.
 */
package com.lidroid.xutils;

public interface f extends DataObserver {

    void a(DbHelper.DataNotifyOperation flag, Class<?> clazz, String dbName, Object entity, int rows);

    @Override
    default void onDataChanged(DbHelper.DataNotifyOperation flag, Class<?> clazz, String dbName, Object entity,
            int rows) {
        a(flag, clazz, dbName, entity, rows);
    }
}
