/*
 * Upgrade callback for the "mc_static" database; it keeps the helper and ignores version changes.
 */
package com.lidroid.xutils;

class StaticDbListener implements DbUpgradeListener {

    final DbHelper dbHelper;

    StaticDbListener(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void onUpgrade(DbConnection db, int oldVersion, int newVersion) {
    }

}
