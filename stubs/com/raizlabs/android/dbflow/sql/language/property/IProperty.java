package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for DBFlow 4's IProperty (not served by any registry here): a column of a model's
 * table.
 */
public interface IProperty {

    /** The quoted column name as written in SQL. */
    String getQuery();

    Class<?> getTable();
}
