package com.lidroid.xutils;

/**
 * Replaces part of xUtils (DB module): called by DbConnection.create when a database file holds
 * an older version than the one asked for.
 */
public interface DbUpgradeListener {

    void onUpgrade(DbConnection db, int oldVersion, int newVersion);
}
