package com.raizlabs.android.dbflow.structure.database;

/**
 * Stand-in for DBFlow 4's DatabaseStatement (not served by any registry here): a compiled SQL
 * statement whose ? placeholders are bound by 1-based index.
 */
public interface DatabaseStatement {

    void bindString(int index, String value);

    /** Binds SQL NULL when value is null. */
    void bindStringOrNull(int index, String value);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindNull(int index);

    /** Binds the number as a long. */
    void bindNumber(int index, Number number);

    /** Binds SQL NULL when number is null, else the number as a long. */
    void bindNumberOrNull(int index, Number number);

    /** Row id of the new row, or -1 when nothing was inserted. */
    long executeInsert();

    /** Number of rows changed. */
    long executeUpdateDelete();

    /** First column of the first row, as a long. */
    long simpleQueryForLong();

    void execute();

    void close();
}
