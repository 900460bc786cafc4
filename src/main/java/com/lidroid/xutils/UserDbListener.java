/*
 * Upgrade callback for each per-user database; it keeps the helper and ignores version changes.
 */
package com.lidroid.xutils;

class UserDbListener implements DbUpgradeListener {

    final DbHelper dbHelper;

    UserDbListener(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void onUpgrade(DbConnection db, int oldVersion, int newVersion) {
    }

}
