/*
 * Shares one helper and one database handle through static fields, so every table class and the
 * singleton see the same state. init swaps in a new helper for the given context and drops the
 * handle. deleteDatabase closes both before it removes the file.
 */
package com.lanlanix.youtan.new_message_db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanlanix.youtan.app.MiChatApplication;

/**
 * Holds the message database's helper (made for the application when the class is first used)
 * and its shared handle (opened lazily by the tables' code).
 */
public class DBManager {

    public static DBHelper helper = MiChatApplication.getContext() == null ? null : new DBHelper(MiChatApplication.getContext());
    public static SQLiteDatabase db;

    private static DBManager instance;
    private static Context appContext = MiChatApplication.getContext();

    public static synchronized void init(Context context) {
        // Prefers the application context, so the helper never keeps an activity alive.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new DBHelper(appContext);
        // Cleared so the next lazy open goes through the new helper instead of reusing the old
        // helper's handle.
        db = null;
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /** Closes the handle and deletes the message database file. */
    public synchronized void deleteDatabase() {
        if (db != null) {
            db.close();
            db = null;
        }
        if (helper != null) {
            helper.close();
        }
        if (appContext != null) {
            appContext.deleteDatabase(DBHelper.DATABASE_NAME);
        }
    }
}
