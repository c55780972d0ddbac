package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for DBFlow 4's @Migration (not served by any registry here): marks a migration class
 * nested in the @Database class; it runs when an installed database is upgraded past version().
 * Kept at run time so FlowManager finds it by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Migration {
    int version();

    Class<?> database();

    /** Higher priority runs first among migrations of the same version. */
    int priority() default -1;
}
