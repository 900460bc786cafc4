/*
 * Replaces part of xUtils (DB module): called by DbConnection.create when a database file holds
 * an older version than the one asked for.
 */
package com.lidroid.xutils;

public interface DbUpgradeListener {

    void onUpgrade(DbConnection db, int oldVersion, int newVersion);
}
