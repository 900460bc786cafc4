/*
 * Replaces part of xUtils (DB module): one stored field of an entity class. Values are read and
 * written through the entity's getter and setter when it has them (setters may derive other
 * fields), else through the field itself.
 */
package com.lidroid.xutils.db.table;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;

public class Column {

    protected final String columnName;
    protected final Field field;
    private final Method getter;
    private final Method setter;
    private final String defaultValue;
    private final boolean notNull;
    private final boolean unique;

    Column(String columnName, Field field, String defaultValue, boolean notNull, boolean unique) {
        this.columnName = columnName;
        this.field = field;
        this.defaultValue = defaultValue;
        this.notNull = notNull;
        this.unique = unique;
        if (field != null) {
            field.setAccessible(true);
            getter = findGetter(field);
            setter = findSetter(field);
        } else {
            getter = null;
            setter = null;
        }
    }

    /** Whether a field of this type can be stored in a column. */
    static boolean isStorable(Class<?> type) {
        return type == String.class || type.isPrimitive() && type != void.class || type == Integer.class
                || type == Long.class || type == Short.class || type == Byte.class || type == Boolean.class
                || type == Float.class || type == Double.class || type == Character.class
                || Date.class.isAssignableFrom(type) || type == byte[].class;
    }

    public String getColumnName() {
        return columnName;
    }

    /** SQLite type of the column: INTEGER, REAL, TEXT or BLOB. */
    public String getColumnDbType() {
        Class<?> type = field.getType();
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    /** The declared default as an SQL literal, NULL when there is none. */
    public Object getDefaultValue() {
        if (defaultValue == null) {
            return "NULL";
        }
        if ("TEXT".equals(getColumnDbType())) {
            return "'" + defaultValue.replace("'", "''") + "'";
        }
        return defaultValue;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public boolean isUnique() {
        return unique;
    }

    public boolean hasDefaultValue() {
        return defaultValue != null;
    }

    /** The entity's value in the form it is stored: Long, Double, String, byte[] or null. */
    public Object getDbValue(Object entity) {
        Object value;
        try {
            value = getter != null ? getter.invoke(entity) : field.get(entity);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + field, e);
        }
        return toDbValue(value);
    }

    /** Converts a value to its stored form (also used for the values of query conditions). */
    public static Object toDbValue(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof byte[]) {
            return value;
        }
        return value.toString();
    }

    /** Sets the entity's field from the given cursor column. */
    public void setValue(Object entity, Cursor cursor, int index) {
        Class<?> type = field.getType();
        Object value = null;
        if (!cursor.isNull(index)) {
            if (type == String.class) {
                value = cursor.getString(index);
            } else if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == char.class || type == Character.class) {
                String s = cursor.getString(index);
                value = s.length() > 0 ? s.charAt(0) : null;
            } else if (type == byte[].class) {
                value = cursor.getBlob(index);
            } else if (type == java.sql.Date.class) {
                value = new java.sql.Date(cursor.getLong(index));
            } else if (Date.class.isAssignableFrom(type)) {
                value = new Date(cursor.getLong(index));
            }
        }
        if (value == null && type.isPrimitive()) {
            return;
        }
        setFieldValue(entity, value);
    }

    /** Sets the entity's field to a value of the field's own type (or a number for number fields). */
    public void setFieldValue(Object entity, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) {
                value = n.intValue();
            } else if (type == long.class || type == Long.class) {
                value = n.longValue();
            } else if (type == short.class || type == Short.class) {
                value = n.shortValue();
            } else if (type == String.class) {
                value = n.toString();
            }
        }
        try {
            if (setter != null) {
                setter.invoke(entity, value);
            } else {
                field.set(entity, value);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot set " + field, e);
        }
    }

    private static boolean isBoolean(Class<?> type) {
        return type == boolean.class || type == Boolean.class;
    }

    private static boolean startsWithIs(String name) {
        return name.length() > 2 && name.startsWith("is") && Character.isUpperCase(name.charAt(2));
    }

    private static String capitalize(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private static Method findGetter(Field field) {
        String name = field.getName();
        Class<?> type = field.getType();
        String[] names;
        if (isBoolean(type)) {
            names = startsWithIs(name) ? new String[] { name, "get" + capitalize(name) }
                    : new String[] { "is" + capitalize(name), "get" + capitalize(name) };
        } else {
            names = new String[] { "get" + capitalize(name) };
        }
        for (String methodName : names) {
            Method m = findMethod(field.getDeclaringClass(), methodName, null);
            if (m != null && m.getReturnType() == type) {
                return m;
            }
        }
        return null;
    }

    private static Method findSetter(Field field) {
        String name = field.getName();
        Class<?> type = field.getType();
        String[] names = isBoolean(type) && startsWithIs(name)
                ? new String[] { "set" + name.substring(2), "set" + capitalize(name) }
                : new String[] { "set" + capitalize(name) };
        for (String methodName : names) {
            Method m = findMethod(field.getDeclaringClass(), methodName, type);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    /** A non-static method of the class or its superclasses, without parameters or with one of the given type. */
    private static Method findMethod(Class<?> clazz, String name, Class<?> paramType) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Method m = paramType == null ? c.getDeclaredMethod(name) : c.getDeclaredMethod(name, paramType);
                if (!Modifier.isStatic(m.getModifiers())) {
                    m.setAccessible(true);
                    return m;
                }
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return null;
    }
}
