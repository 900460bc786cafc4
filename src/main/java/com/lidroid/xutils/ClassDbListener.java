/*
 * Upgrade callback for the "mc_class" database; it keeps the helper and ignores version changes.
 */
package com.lidroid.xutils;

class ClassDbListener implements DbUpgradeListener {

    final DbHelper dbHelper;

    ClassDbListener(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void onUpgrade(DbConnection db, int oldVersion, int newVersion) {
    }

}
