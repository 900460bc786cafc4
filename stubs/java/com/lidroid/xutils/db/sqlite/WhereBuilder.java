/*
 * Replaces part of xUtils (DB module): WhereBuilder, the conditions the database methods and
 * Selector take (b = a first condition, and/or = another). Conditions become SQL with one ? per
 * value; the values are bound as parameters.
 */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.Column;
import com.lidroid.xutils.db.table.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder() {
    }

    /** An empty builder; the first and/or adds the first condition. */
    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    /** A builder with the one condition "column op value". */
    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder where = new WhereBuilder();
        where.append(null, columnName, op, value);
        return where;
    }

    public static WhereBuilder b(String columnName, String op, String value) {
        WhereBuilder where = new WhereBuilder();
        where.append(null, columnName, op, value);
        return where;
    }

    public static WhereBuilder b(String columnName, String op, int value) {
        WhereBuilder where = new WhereBuilder();
        where.append(null, columnName, op, value);
        return where;
    }

    /** Adds "AND column op value". */
    public WhereBuilder and(String columnName, String op, Object value) {
        append("AND", columnName, op, value);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        append("OR", columnName, op, value);
        return this;
    }

    /**
     * Adds a condition joined by the connector (none before the first). A null value compared
     * with = or &lt;&gt; becomes IS NULL / IS NOT NULL.
     */
    protected void append(String connector, String columnName, String op, Object value) {
        if (sql.length() > 0 && connector != null) {
            sql.append(' ').append(connector).append(' ');
        }
        sql.append(columnName.matches("[A-Za-z_][A-Za-z0-9_]*") ? TableInfo.quote(columnName) : columnName);
        String o = op.trim();
        if (value == null && ("=".equals(o) || "==".equals(o))) {
            sql.append(" IS NULL");
        } else if (value == null && ("<>".equals(o) || "!=".equals(o))) {
            sql.append(" IS NOT NULL");
        } else {
            // Every value, even a list for IN or BETWEEN, becomes one bound ? parameter, whereas
            // xUtils writes values into the SQL text and expands IN and BETWEEN lists.
            sql.append(' ').append(o).append(" ?");
            args.add(Column.toDbValue(value));
        }
    }

    /** The WHERE clause text without the keyword. */
    public String getSql() {
        return sql.toString();
    }

    /** The values for the clause's ? marks, in order. */
    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
