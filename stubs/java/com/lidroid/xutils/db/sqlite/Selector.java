/*
 * Replaces part of xUtils (DB module): Selector under its readable name. It is the same query
 * builder as com.lidroid.xutils.a.c.g (its superclass).
 */
package com.lidroid.xutils.db.sqlite;

public class Selector extends com.lidroid.xutils.a.c.g {

    private Selector(String tablePrefix, Class<?> entityType) {
        super(tablePrefix, entityType);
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
        this.where = com.lidroid.xutils.a.c.k.a(columnName, op, value);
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
        a(columnName, desc);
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
}
