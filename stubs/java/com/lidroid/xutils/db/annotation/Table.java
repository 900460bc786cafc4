/*
 * Replaces part of xUtils (DB module): annotation Table: name = table name (the class name with
 * dots as underscores when empty), execAfterTableCreated = SQL run once after the table is
 * created.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name() default "";

    String execAfterTableCreated() default "";
}
