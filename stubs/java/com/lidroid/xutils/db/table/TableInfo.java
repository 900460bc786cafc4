/*
 * Replaces part of xUtils (DB module): how an entity class is stored. The table is named by the
 * class's Table annotation (else its class name with dots as underscores) after a prefix; the
 * columns are the class's and its superclasses' non-static fields of storable types, without the
 * Transient ones; the key is the field marked Id, else a field named id or _id.
 */
package com.lidroid.xutils.db.table;

import com.lidroid.xutils.DbConnection;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.annotation.Unique;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TableInfo {

    private static final HashMap<String, TableInfo> cache = new HashMap<String, TableInfo>();

    private final Class<?> entityType;
    private final String tableName;
    private final String execAfterTableCreated;
    private final Id id;
    /** Columns other than the key, by column name, in field order. */
    public HashMap<String, Column> columnMap;

    private TableInfo(String tablePrefix, Class<?> entityType) {
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        String name = table != null && table.name().length() > 0 ? table.name() : entityType.getName().replace('.', '_');
        this.tableName = (tablePrefix == null ? "" : tablePrefix) + name;
        this.execAfterTableCreated = table != null && table.execAfterTableCreated().length() > 0
                ? table.execAfterTableCreated() : null;

        List<Field> fields = new ArrayList<Field>();
        ArrayList<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()
                        || f.isAnnotationPresent(Transient.class) || !Column.isStorable(f.getType())) {
                    continue;
                }
                fields.add(f);
            }
        }
        Field idField = null;
        for (Field f : fields) {
            if (f.isAnnotationPresent(com.lidroid.xutils.db.annotation.Id.class)) {
                idField = f;
                break;
            }
        }
        if (idField == null) {
            for (Field f : fields) {
                if ("id".equals(f.getName()) || "_id".equals(f.getName())) {
                    idField = f;
                    break;
                }
            }
        }
        if (idField != null) {
            Class<?> t = idField.getType();
            boolean integer = t == int.class || t == Integer.class || t == long.class || t == Long.class;
            id = new Id(columnName(idField), idField,
                    integer && !idField.isAnnotationPresent(NoAutoIncrement.class));
        } else {
            id = new Id("rowid", null, true);
        }
        columnMap = new LinkedHashMap<String, Column>();
        for (Field f : fields) {
            if (f == idField) {
                continue;
            }
            com.lidroid.xutils.db.annotation.Column column =
                    f.getAnnotation(com.lidroid.xutils.db.annotation.Column.class);
            String defaultValue = column != null && column.defaultValue().length() > 0 ? column.defaultValue() : null;
            boolean unique = f.isAnnotationPresent(Unique.class);
            columnMap.put(columnName(f), new Column(columnName(f), f, defaultValue,
                    f.isAnnotationPresent(NotNull.class), unique));
        }
    }

    private static String columnName(Field f) {
        com.lidroid.xutils.db.annotation.Column column =
                f.getAnnotation(com.lidroid.xutils.db.annotation.Column.class);
        return column != null && column.column().length() > 0 ? column.column() : f.getName();
    }

    /** The layout of the class's table under the prefix; the database is not touched. */
    public static TableInfo get(DbConnection db, String tablePrefix, Class<?> entityType) {
        // The db argument is ignored and layouts are cached by prefix and class name only, whereas
        // xUtils keys its cache by database name and class, so two databases share one layout
        // here.
        return get(tablePrefix, entityType);
    }

    public static TableInfo get(String tablePrefix, Class<?> entityType) {
        String key = (tablePrefix == null ? "" : tablePrefix) + "#" + entityType.getName();
        synchronized (cache) {
            TableInfo info = cache.get(key);
            if (info == null) {
                info = new TableInfo(tablePrefix, entityType);
                cache.put(key, info);
            }
            return info;
        }
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getTableName() {
        return tableName;
    }

    public Id getId() {
        return id;
    }

    /** SQL the class's Table annotation asks to run once the table exists, or null. */
    public String getExecAfterTableCreated() {
        return execAfterTableCreated;
    }

    /** CREATE TABLE statement for this layout. */
    public String getCreateTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName)).append(" (");
        boolean first = true;
        if (id.isField()) {
            sql.append(quote(id.getColumnName()));
            sql.append(id.isAutoIncrement() ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + id.getColumnDbType() + " PRIMARY KEY");
            first = false;
        }
        for (Column column : columnMap.values()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(quote(column.getColumnName())).append(' ').append(column.getColumnDbType());
            if (column.isNotNull()) {
                sql.append(" NOT NULL");
            }
            if (column.isUnique()) {
                sql.append(" UNIQUE");
            }
            if (column.hasDefaultValue()) {
                sql.append(" DEFAULT ").append(column.getDefaultValue());
            }
        }
        return sql.append(')').toString();
    }

    /** Double-quotes an SQL identifier. */
    public static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
