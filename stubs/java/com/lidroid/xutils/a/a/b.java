/*
 * Replaces part of xUtils (DB module): annotation Column: a = column name (the field name when
 * empty), b = default value (none when empty).
 */
package com.lidroid.xutils.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface b {
    String a() default "";

    String b() default "";
}
