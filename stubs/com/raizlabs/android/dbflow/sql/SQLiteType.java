package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for DBFlow 4's SQLiteType (not served by any registry here): SQLite column types.
 */
public enum SQLiteType {
    INTEGER,
    REAL,
    TEXT,
    BLOB
}
