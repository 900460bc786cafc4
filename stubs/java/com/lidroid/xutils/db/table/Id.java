/*
 * Replaces part of xUtils (DB module): the primary-key column of an entity class. A class without
 * a key field is keyed by SQLite's own rowid, which the entity does not hold.
 */
package com.lidroid.xutils.db.table;

import java.lang.reflect.Field;

public class Id extends Column {

    private final boolean autoIncrement;

    Id(String columnName, Field field, boolean autoIncrement) {
        super(columnName, field, null, false, false);
        this.autoIncrement = autoIncrement;
    }

    /** True when SQLite numbers new rows (an integer key without NoAutoIncrement). */
    public boolean isAutoIncrement() {
        return autoIncrement;
    }

    /** False for the implicit rowid key. */
    public boolean isField() {
        return field != null;
    }

    /** True when the entity holds no key yet (null, or 0 for an auto-increment key). */
    public boolean isUnset(Object value) {
        return value == null || autoIncrement && value instanceof Number && ((Number) value).longValue() == 0;
    }
}
