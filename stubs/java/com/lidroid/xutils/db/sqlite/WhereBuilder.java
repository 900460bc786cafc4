/*
 * Replaces part of xUtils (DB module): WhereBuilder under its readable name. It is the same
 * builder as com.lidroid.xutils.a.c.k (its superclass).
 */
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder extends com.lidroid.xutils.a.c.k {

    private WhereBuilder() {
    }

    /** An empty builder; the first and/or adds the first condition. */
    public static WhereBuilder b() {
        return new WhereBuilder();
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

    public WhereBuilder and(String columnName, String op, Object value) {
        append("AND", columnName, op, value);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        append("OR", columnName, op, value);
        return this;
    }
}
