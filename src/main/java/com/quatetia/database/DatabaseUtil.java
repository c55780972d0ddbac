/*
 * Stores chat conversations in a single SQLite table, one row per user, and turns rows into
 * MessageItem objects and back. One shared instance, built lazily by getInstance, opens a writable
 * database in its constructor through the nested helper, which creates the table the first time
 * the database file is opened. Every insert, delete, update and query then goes through that one
 * handle. The two search methods wrap fetchAll and fetch, copy each cursor row into a MessageItem,
 * and always close the cursor.
 */
package com.quatetia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
    数据库工具类
 */
public class DatabaseUtil {

    private static final String TAG = "DatabaseUtil";

    /**
     * Shared instance, built by getInstance and cleared by close, so every caller works on the
     * same open database.
     */
    private static DatabaseUtil util;

    private DatabaseHelper mDbHelper;

    /**
     * Writable handle opened once in the constructor; every method below runs its statements on
     * it.
     */
    private SQLiteDatabase mDb;

    private static final String DATABASE_NAME = "yy_database";
    private static final String DATABASE_TABLE = "yy_table";
    private static final int DATABASE_VERSION = 1;

    private static final String KEY_ROWID = "_id";
    private static final String KEY_USERID = "user_id";
    private static final String KEY_NAME = "user_name";
    private static final String KEY_PIC = "user_pic";
    private static final String KEY_MSG = "user_msg";
    private static final String KEY_TIME = "user_time";
    private static final String KEY_RECORD = "user_record";
    private static final String KEY_MSG_TYPE = "msg_type";

    private final Context mCtx;

    /**
     * Every column except _id is text not null, so a row can only be stored when all seven
     * MessageItem fields are non-null; _id autoincrements, so each insert gets a fresh id.
     */
    private static final String CREATE_TABLE =
            "create table " + DATABASE_TABLE + " (" + KEY_ROWID
                    + " integer primary key autoincrement, " + KEY_USERID + " text not null,"
                    + KEY_NAME + " text not null, " + KEY_PIC + " text not null,"
                    + KEY_MSG + " text not null,"
                    + KEY_RECORD + " text not null,"
                    + KEY_TIME + " text not null,"
                    + KEY_MSG_TYPE + " text not null"
                    + ");";

    private DatabaseUtil(Context context) {
        this.mCtx = context;
        mDbHelper = new DatabaseHelper(mCtx);
        // Opening the database here runs DatabaseHelper.onCreate on first use, so the table exists
        // before any other method runs.
        mDb = mDbHelper.getWritableDatabase();
    }

    /**
     * Returns the existing instance whatever context is passed; only the context from the first
     * call after creation or close is used.
     */
    public static DatabaseUtil getInstance(Context context) {
        if (util == null) {
            util = new DatabaseUtil(context);
        }
        return util;
    }

    /**
     * Closes the helper and clears the singleton so the next getInstance call builds a new
     * instance; later calls on this instance still use a closed database.
     */
    public void close() {
        mDbHelper.close();
        if (util == this) {
            util = null;
        }
    }

    public boolean insert(MessageItem messageItem) {
        if (messageItem == null) {
            return false;
        }
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_USERID, messageItem.getUser_id());
        initialValues.put(KEY_NAME, messageItem.getUser_name());
        initialValues.put(KEY_PIC, messageItem.getUser_pic());
        initialValues.put(KEY_MSG, messageItem.getUser_msg());
        initialValues.put(KEY_RECORD, messageItem.getRecord());
        initialValues.put(KEY_TIME, messageItem.getUser_time());
        initialValues.put(KEY_MSG_TYPE, messageItem.getMsg_type());

        // SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure, so an item
        // with any null field makes this return false.
        return mDb.insert(DATABASE_TABLE, null, initialValues) != -1;
    }

    public boolean delete(String userId) {
        // Removes every row with that user_id, not just one; String.valueOf turns a null userId
        // into the text "null".
        return mDb.delete(DATABASE_TABLE, KEY_USERID + "=?", new String[] {String.valueOf(userId)}) > 0;
    }

    public boolean deleteAll() {
        // The always-true " 1 " clause deletes every row and makes the returned count the number
        // of rows removed, so an already empty table gives false.
        return mDb.delete(DATABASE_TABLE, " 1 ", null) > 0;
    }

    /**
     * All rows and all columns, with no filter or sort order; the caller must close the returned
     * cursor.
     */
    public Cursor fetchAll() {
        return mDb.query(DATABASE_TABLE, new String[] {
                KEY_ROWID,
                KEY_USERID,
                KEY_NAME,
                KEY_PIC,
                KEY_MSG,
                KEY_RECORD,
                KEY_TIME,
                KEY_MSG_TYPE
        }, null, null, null, null, null);
    }

    /**
     * The query asks for distinct rows, but _id differs on each row, so rows for the same user are
     * never merged; the caller must close the cursor.
     */
    public Cursor fetch(String userId) throws SQLException {
        Cursor mCursor =
                mDb.query(true, DATABASE_TABLE, new String[] {
                                KEY_ROWID,
                                KEY_USERID,
                                KEY_NAME,
                                KEY_PIC,
                                KEY_MSG,
                                KEY_RECORD,
                                KEY_TIME,
                                KEY_MSG_TYPE
                        }, KEY_USERID + "=?", new String[] {String.valueOf(userId)}, null, null,
                        null, null);
        if (mCursor != null) {
            return mCursor;
        }
        return null;
    }

    public boolean update(MessageItem messageItem) {
        ContentValues args = new ContentValues();
        args.put(KEY_USERID, messageItem.getUser_id());
        args.put(KEY_NAME, messageItem.getUser_name());
        args.put(KEY_PIC, messageItem.getUser_pic());
        args.put(KEY_MSG, messageItem.getUser_msg());
        args.put(KEY_RECORD, messageItem.getRecord());
        args.put(KEY_TIME, messageItem.getUser_time());
        args.put(KEY_MSG_TYPE, messageItem.getMsg_type());
        // Rewrites every row whose user_id matches and returns true if at least one row changed;
        // MessageUtils uses a false result as the sign to insert instead.
        return mDb.update(DATABASE_TABLE, args, KEY_USERID + "=?",
                new String[] {String.valueOf(messageItem.getUser_id())}) >
                0;
    }

    /**
     * If reading a row throws, the exception is printed and the items read so far are returned, so
     * the result may be empty but is never null.
     */
    public List<MessageItem> getMsgListForDataBase() {
        List<MessageItem> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = fetchAll();
            while (cursor.moveToNext()) {
                MessageItem messageItem = new MessageItem();
                messageItem.setUser_id(cursor.getString(cursor.getColumnIndex(KEY_USERID)));
                messageItem.setUser_name(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                messageItem.setUser_pic(cursor.getString(cursor.getColumnIndex(KEY_PIC)));
                messageItem.setUser_msg(cursor.getString(cursor.getColumnIndex(KEY_MSG)));
                messageItem.setUser_time(cursor.getString(cursor.getColumnIndex(KEY_TIME)));
                messageItem.setRecord(cursor.getString(cursor.getColumnIndex(KEY_RECORD)));
                messageItem.setMsg_type(cursor.getString(cursor.getColumnIndex(KEY_MSG_TYPE)));
                result.add(messageItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public MessageItem searchById(String id) {
        List<MessageItem> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = fetch(id);
            while (cursor.moveToNext()) {
                MessageItem messageItem = new MessageItem();
                messageItem.setUser_id(cursor.getString(cursor.getColumnIndex(KEY_USERID)));
                messageItem.setUser_name(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                messageItem.setUser_pic(cursor.getString(cursor.getColumnIndex(KEY_PIC)));
                messageItem.setUser_msg(cursor.getString(cursor.getColumnIndex(KEY_MSG)));
                messageItem.setUser_time(cursor.getString(cursor.getColumnIndex(KEY_TIME)));
                messageItem.setRecord(cursor.getString(cursor.getColumnIndex(KEY_RECORD)));
                messageItem.setMsg_type(cursor.getString(cursor.getColumnIndex(KEY_MSG_TYPE)));
                result.add(messageItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Only the first matching row is used; null means no row matched or the read failed.
        return result.size() > 0 ? result.get(0) : null;
    }

    /**
     * Opens the database file named by DATABASE_NAME and creates the table when the file is new.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i(TAG, "Creating DataBase: " + CREATE_TABLE);
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only logs, so a higher DATABASE_VERSION leaves the existing table and its columns
            // unchanged.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to " +
                    newVersion);
        }
    }
}
