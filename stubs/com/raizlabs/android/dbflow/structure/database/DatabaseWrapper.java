package com.raizlabs.android.dbflow.structure.database;

/**
 * Stand-in for DBFlow 4's DatabaseWrapper (not served by any registry here): the open database
 * that queries and model adapters run against.
 */
public interface DatabaseWrapper {

    void execSQL(String query);

    DatabaseStatement compileStatement(String rawQuery);

    FlowCursor rawQuery(String query, String[] selectionArgs);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    int getVersion();
}
