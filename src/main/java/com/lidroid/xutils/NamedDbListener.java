/*
 * Upgrade callback for databases opened by name through the cache; it ignores version changes.
 */
package com.lidroid.xutils;

class NamedDbListener implements DbUpgradeListener {

    final DbHelper dbHelper;

    NamedDbListener(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void onUpgrade(DbConnection db, int oldVersion, int newVersion) {
    }

}
