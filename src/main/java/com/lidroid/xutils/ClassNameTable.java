/*
 * Records where an entity class is stored: its table, primary-key column, table prefix and
 * database name, plus a key joined from all of these. DbHelper builds one record for each saved
 * table and stores it in the class database. Later it queries these records by className to find
 * every table that may need new columns. The no-argument constructor and setters let the record be
 * filled one field at a time.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.db.table.TableInfo;

import java.io.Serializable;

public class ClassNameTable implements Serializable {

    private static final long serialVersionUID = 7602916690087895105L;

    private String primaryKey;

    private String tableName;
    private String className;
    private String databaseName;
    private String tablePrefix;

    @Unique
    private String uniqueId;

    public ClassNameTable() {
    }

    public ClassNameTable(Class<Serializable> clazz, String tablePrefix, TableInfo info, String databaseName) {
        super();
        this.className = clazz.getName();
        this.tableName = info.getTableName();
        this.primaryKey = info.getId().getColumnName();
        this.tablePrefix = tablePrefix;
        this.databaseName = databaseName;
        // Joins class name, primary key, prefix, table name and database name with commas, e.g.
        // Foo,id,p_,p_foo,mc_1, so one class stored in two databases gets two distinct keys.
        this.uniqueId = new StringBuffer().append(className).append(',').append(primaryKey).append(',')
                .append(tablePrefix).append(',').append(tableName).append(',').append(databaseName).toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when identical or when className matches (two nulls count as a match), so records
        // for one class in different databases compare equal even though their uniqueIds differ.
        return super.equals(obj)
                || (obj != null && obj instanceof ClassNameTable && (this.className == null
                ? ((ClassNameTable) obj).getClassName() == null
                : this.className.equals(((ClassNameTable) obj).getClassName())));
    }

    public String getClassName() {
        return className;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTablePrefix() {
        return tablePrefix;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTablePrefix(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
