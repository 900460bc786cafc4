/*
 * Replaces part of xUtils (DB module): the Selector under its short name (static a(Class) = from;
 * a(k) and a(column, op, value) = where, b(column, op, value) = AND, a(column, desc) = order by,
 * a(int) = limit, b(int) = offset). The readable Selector extends it, so the database methods
 * take either. The values are bound as parameters.
 */
package com.lidroid.xutils.a.c;

import com.lidroid.xutils.db.table.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class g {

    protected String tablePrefix;
    protected Class<?> entityType;
    protected k where;
    protected final List<String> orderBy = new ArrayList<String>();
    protected int limit = -1;
    protected int offset = 0;

    protected g(String tablePrefix, Class<?> entityType) {
        this.tablePrefix = tablePrefix;
        this.entityType = entityType;
    }

    public static g a(Class<?> entityType) {
        return new g("", entityType);
    }

    public g a(k whereBuilder) {
        this.where = whereBuilder;
        return this;
    }

    public g a(String columnName, String op, Object value) {
        this.where = k.a(columnName, op, value);
        return this;
    }

    public g b(String columnName, String op, Object value) {
        addAnd(columnName, op, value);
        return this;
    }

    public g a(String columnName, boolean desc) {
        orderBy.add(TableInfo.quote(columnName) + (desc ? " DESC" : " ASC"));
        return this;
    }

    public g a(int limit) {
        this.limit = limit;
        return this;
    }

    public g b(int offset) {
        this.offset = offset;
        return this;
    }

    protected void addAnd(String columnName, String op, Object value) {
        if (where == null) {
            where = k.a(columnName, op, value);
        } else {
            where.b(columnName, op, value);
        }
    }

    protected void addOr(String columnName, String op, Object value) {
        if (where == null) {
            where = k.a(columnName, op, value);
        } else {
            where.append("OR", columnName, op, value);
        }
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getTablePrefix() {
        return tablePrefix;
    }

    /** The conditions, or null for all rows. */
    public k getWhere() {
        return where;
    }

    /** " WHERE ... ORDER BY ... LIMIT ... OFFSET ..." for this selection, values as ? marks. */
    public String getTailSql() {
        return getTailSql(limit);
    }

    /** The same with another limit (-1 for none). */
    public String getTailSql(int limit) {
        StringBuilder sql = new StringBuilder();
        if (where != null && where.getSql().length() > 0) {
            sql.append(" WHERE ").append(where.getSql());
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(orderBy.get(i));
            }
        }
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }
}
