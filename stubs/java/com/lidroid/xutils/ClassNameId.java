/*
 * Replaces part of xUtils (DB module, the app's fork): DbHelper's class-id record, kept in the
 * class database: an entity class's name (the key) with a number derived from its stored columns
 * and their types. When a class gains columns the number changes, and DbHelper adds the new
 * columns to the tables already made for it.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.db.table.Column;
import com.lidroid.xutils.db.table.TableInfo;

public class ClassNameId {

    @com.lidroid.xutils.db.annotation.Id
    private String name;

    private int id;

    public ClassNameId() {
    }

    public ClassNameId(Class<?> clazz) {
        this.name = clazz.getName();
        TableInfo info = TableInfo.get("", clazz);
        StringBuilder layout = new StringBuilder(info.getId().getColumnName());
        for (Column column : info.columnMap.values()) {
            layout.append(',').append(column.getColumnName()).append(' ').append(column.getColumnDbType());
        }
        this.id = layout.toString().hashCode();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
