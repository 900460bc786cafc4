/*
 * Replaces part of xUtils (DB module): Selector, the query builder the database methods take (from,
 * where, and/or, orderBy, limit, offset). The values are bound as parameters.
 */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    protected String tablePrefix;
    protected Class<?> entityType;
    protected WhereBuilder where;
    protected final List<String> orderBy = new ArrayList<String>();
    protected int limit = -1;
    protected int offset = 0;

    private Selector(String tablePrefix, Class<?> entityType) {
        this.tablePrefix = tablePrefix;
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector("", entityType);
    }

    /** Selects from the class's table under the given table prefix. */
    public static Selector from(String tablePrefix, Class<?> entityType) {
        return new Selector(tablePrefix, entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.where = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        this.where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        addAnd(columnName, op, value);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        addOr(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        // Unlike xUtils, which writes the order-by name as given, this stub double-quotes it, so
        // only a plain column name works here.
        orderBy.add(TableInfo.quote(columnName) + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    protected void addAnd(String columnName, String op, Object value) {
        if (where == null) {
            where = WhereBuilder.b(columnName, op, value);
        } else {
            where.and(columnName, op, value);
        }
    }

    protected void addOr(String columnName, String op, Object value) {
        if (where == null) {
            where = WhereBuilder.b(columnName, op, value);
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
    public WhereBuilder getWhere() {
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
