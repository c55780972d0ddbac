/*
 * Opens the im_message.db SQLite database at version 2 and, when upgrading from version 1, adds an
 * index named userid on user_id in the conversion table.
 */
package com.lanlanix.youtan.new_message_db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * 数据库版本号
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * 数据库名称
     */
    public static final String DATABASE_NAME = "im_message.db";

    private String TAG = this.getClass().getSimpleName();

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * No tables are created here; a fresh database only logs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.d(TAG,"db onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG,"db onUpgrade");

        // Only an upgrade from version 1 adds the index; any other old version changes nothing.
        if (oldVersion == 1) {
            String sql = "CREATE INDEX userid ON "+ ConversionDB.CONVERSION_TABLE+" (user_id)";
            db.execSQL(sql);
        }
    }
}
