/**
 * Stand-in for DBFlow 4's SQLiteType (not served by any registry here): SQLite column types.
 */
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER,
    REAL,
    TEXT,
    BLOB
}
