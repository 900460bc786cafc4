/*
 * Replaces part of xUtils (DB module): annotation Table: a = table name (the class name with dots
 * as underscores when empty), b = SQL run once after the table is created.
 */
package com.lidroid.xutils.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface h {
    String a() default "";

    String b() default "";
}
