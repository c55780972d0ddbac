/*
 * Static helpers over one SQLite table in DBManager's database, keyed by the unique user_id
 * column; every public method is synchronized on the class, so calls from different threads run
 * one at a time. Each entry point calls open() first. insertEx merges incoming messages into a
 * row, the updata methods patch a few columns, and updataConversonSummary rebuilds the summary
 * from ChatMessageDB. Errors are logged and turned into -1, 0, an empty list or an empty string
 * instead of being thrown.
 */
package com.lanlanix.youtan.new_message_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation table: one row per peer user_id with the last message's summary, the unread
 * count, the draft (msg_ext2) and the peer's head url (msg_ext3).
 */
public class ConversionDB {
    private static final String TAG = "ConversionDB";

    public static final String CONVERSION_TABLE = "conversion";

    /**
     * These names are the stored schema; CREATE TABLE IF NOT EXISTS never alters a table that
     * already exists, so renaming a column leaves existing tables with the old name.
     */
    private static final String KEY_ID = "_id";
    private static final String KEY_TYPE = "msg_type";
    private static final String KEY_MSG_ID = "msg_id";
    private static final String KEY_RAND = "rand";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_NICKNAME = "user_nickname";
    private static final String KEY_MSG_SEQ = "msg_seq";
    private static final String KEY_MSG_TIME = "msg_timestamp";
    private static final String KEY_SUMMARY = "msg_summary";
    private static final String KEY_DESRC = "msg_desrc";
    private static final String KEY_UNREAD = "un_read_num";
    private static final String KEY_EXT1 = "msg_ext1";
    private static final String KEY_EXT2 = "msg_ext2";
    private static final String KEY_EXT3 = "msg_ext3";

    /** The database handle the table was last made sure of (the handle changes when it is opened again). */
    private static android.database.sqlite.SQLiteDatabase tableReadyIn;

    /**
     * Reuses DBManager.db when it is set, otherwise opens a writable database through
     * DBManager.helper and stores it there. The CREATE runs only when the handle differs from
     * tableReadyIn, so a reopened database is checked again, while repeated calls on the same
     * handle skip the CREATE.
     */
    private static void open() {
        if (DBManager.db == null) {
            DBManager.db = DBManager.helper.getWritableDatabase();
        }
        if (tableReadyIn != DBManager.db) {
            // user_id is UNIQUE, which keeps one row per peer and lets the other methods address a
            // row by user_id; numeric columns default to 0, so rows inserted without them read
            // back as 0.
            DBManager.db.execSQL("CREATE TABLE IF NOT EXISTS " + CONVERSION_TABLE + " ("
                    + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_TYPE + " VARCHAR, "
                    + KEY_MSG_ID + " VARCHAR, "
                    + KEY_RAND + " INTEGER DEFAULT 0, "
                    + KEY_USER_ID + " VARCHAR UNIQUE, "
                    + KEY_NICKNAME + " VARCHAR, "
                    + KEY_MSG_SEQ + " INTEGER DEFAULT 0, "
                    + KEY_MSG_TIME + " INTEGER DEFAULT 0, "
                    + KEY_SUMMARY + " TEXT, "
                    + KEY_DESRC + " TEXT, "
                    + KEY_UNREAD + " INTEGER DEFAULT 0, "
                    + KEY_EXT1 + " INTEGER DEFAULT 0, "
                    + KEY_EXT2 + " TEXT, "
                    + KEY_EXT3 + " TEXT)");
            tableReadyIn = DBManager.db;
        }
    }

    /**
     * Builds the columns that insert and update share. un_read_num and msg_ext2 are left out so
     * insertEx can decide them, and nickname and msg_ext3 are put only when non-null, so an update
     * never blanks a stored nickname or head url.
     */
    private static ContentValues toValues(ConversionBean bean) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, bean.msg_type);
        values.put(KEY_MSG_ID, bean.msg_id);
        values.put(KEY_RAND, bean.rand);
        values.put(KEY_USER_ID, bean.user_id);
        if (bean.user_nickname != null) {
            values.put(KEY_NICKNAME, bean.user_nickname);
        }
        values.put(KEY_MSG_SEQ, bean.msg_seq);
        values.put(KEY_MSG_TIME, bean.msg_timestamp);
        values.put(KEY_SUMMARY, bean.msg_summary);
        values.put(KEY_DESRC, bean.msg_desrc);
        values.put(KEY_EXT1, bean.msg_ext1);
        if (bean.msg_ext3 != null) {
            values.put(KEY_EXT3, bean.msg_ext3);
        }
        return values;
    }

    /**
     * Inserts the conversation of bean.user_id, or updates its last message when it exists; the
     * unread count adds the bean's un_read_num and the draft is kept.
     */
    public static synchronized long insertEx(ConversionBean bean) {
        // Without a user_id there is no row to merge into, so nothing is written and -1 is
        // returned.
        if (bean == null || bean.user_id == null) {
            return -1;
        }
        try {
            open();
            ContentValues values = toValues(bean);
            // The stored unread count is read first so the new count is a sum: for example, a
            // stored 3 plus a bean with un_read_num 2 writes 5.
            Cursor cursor = DBManager.db.rawQuery("SELECT " + KEY_UNREAD + " FROM " + CONVERSION_TABLE
                    + " WHERE " + KEY_USER_ID + " = ?", new String[]{bean.user_id});
            try {
                if (cursor.moveToFirst()) {
                    values.put(KEY_UNREAD, cursor.getLong(0) + bean.un_read_num);
                    // This returns the number of rows changed, not a row id, and never puts
                    // msg_ext2, so the saved draft survives; the finally still closes the cursor
                    // on this early return.
                    return DBManager.db.update(CONVERSION_TABLE, values, KEY_USER_ID + " = ?", new String[]{bean.user_id});
                }
            } finally {
                cursor.close();
            }
            // Only a new row takes the bean's count as it is and its draft when present; insert
            // returns the new row id or -1.
            values.put(KEY_UNREAD, bean.un_read_num);
            if (bean.msg_ext2 != null) {
                values.put(KEY_EXT2, bean.msg_ext2);
            }
            return DBManager.db.insert(CONVERSION_TABLE, null, values);
        } catch (Exception e) {
            Log.e(TAG, "insertEx: " + e);
            return -1;
        }
    }

    /** All conversations, newest first. */
    public static synchronized List<ConversionBean> queryAllRecord() {
        List<ConversionBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            open();
            // Sorted by msg_timestamp descending; rows with equal timestamps come back in no set
            // order.
            cursor = DBManager.db.rawQuery("SELECT * FROM " + CONVERSION_TABLE + " ORDER BY " + KEY_MSG_TIME + " DESC", null);
            while (cursor.moveToNext()) {
                ConversionBean bean = new ConversionBean();
                // Columns are looked up by name on every row, so the read does not depend on the
                // table's column order.
                bean.set_id(cursor.getLong(cursor.getColumnIndex(KEY_ID)));
                bean.msg_type = cursor.getString(cursor.getColumnIndex(KEY_TYPE));
                bean.msg_id = cursor.getString(cursor.getColumnIndex(KEY_MSG_ID));
                bean.rand = cursor.getLong(cursor.getColumnIndex(KEY_RAND));
                bean.user_id = cursor.getString(cursor.getColumnIndex(KEY_USER_ID));
                bean.user_nickname = cursor.getString(cursor.getColumnIndex(KEY_NICKNAME));
                bean.msg_seq = cursor.getLong(cursor.getColumnIndex(KEY_MSG_SEQ));
                bean.msg_timestamp = cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME));
                bean.msg_summary = cursor.getString(cursor.getColumnIndex(KEY_SUMMARY));
                bean.msg_desrc = cursor.getString(cursor.getColumnIndex(KEY_DESRC));
                bean.un_read_num = cursor.getLong(cursor.getColumnIndex(KEY_UNREAD));
                bean.msg_ext1 = cursor.getInt(cursor.getColumnIndex(KEY_EXT1));
                bean.msg_ext2 = cursor.getString(cursor.getColumnIndex(KEY_EXT2));
                bean.msg_ext3 = cursor.getString(cursor.getColumnIndex(KEY_EXT3));
                list.add(bean);
            }
        } catch (Exception e) {
            // If reading fails partway, the beans read so far are still returned.
            Log.e(TAG, "queryAllRecord: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public static synchronized int deleteOneRecordByUserId(String userId) {
        try {
            open();
            // Returns the number of rows deleted, which is 0 when userId has no conversation or on
            // error.
            return DBManager.db.delete(CONVERSION_TABLE, KEY_USER_ID + " = ?", new String[]{userId});
        } catch (Exception e) {
            Log.e(TAG, "deleteOneRecordByUserId: " + e);
            return 0;
        }
    }

    public static synchronized void clearAllRecord() {
        try {
            open();
            DBManager.db.delete(CONVERSION_TABLE, null, null);
        } catch (Exception e) {
            Log.e(TAG, "clearAllRecord: " + e);
        }
    }

    /** Marks the conversation read (unread count 0). */
    public static synchronized int updataConversonHasRead(String userId) {
        // Only the unread column changes; the result is the number of rows updated, 0 when the
        // user has no conversation.
        ContentValues values = new ContentValues();
        values.put(KEY_UNREAD, 0);
        return update(userId, values);
    }

    /** Stores the peer's nickname and small head url (msg_ext3) from a fetched profile. */
    public static synchronized int updataConversionExt3(OtherUserInfoReqParam info) {
        if (info == null || info.userid == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        // smallheadpho is preferred, and headpho is used only when the small url is null or empty;
        // when the chosen url is null the column is set to an empty string.
        String head = info.smallheadpho == null || info.smallheadpho.length() == 0 ? info.headpho : info.smallheadpho;
        values.put(KEY_EXT3, head == null ? "" : head);
        if (info.nickname != null && info.nickname.length() > 0) {
            values.put(KEY_NICKNAME, info.nickname);
        }
        return update(info.userid, values);
    }

    public static synchronized int updataConversionDraft(String userId, String draft) {
        ContentValues values = new ContentValues();
        // A null draft is stored as an empty string, so getConversionDraft returns the same value
        // either way.
        values.put(KEY_EXT2, draft == null ? "" : draft);
        return update(userId, values);
    }

    /** The conversation's draft, "" if none. */
    public static synchronized String getConversionDraft(String userId) {
        Cursor cursor = null;
        try {
            open();
            cursor = DBManager.db.rawQuery("SELECT " + KEY_EXT2 + " FROM " + CONVERSION_TABLE
                    + " WHERE " + KEY_USER_ID + " = ?", new String[]{userId});
            // The column is null when the row exists but no draft was ever written; that case and
            // a missing row both end at the empty string below.
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "getConversionDraft: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /** Sets the conversation's last message to the newest message left in the user's chat table. */
    public static synchronized int updataConversonSummary(String userId) {
        // Reads one row from the chat table whose name is ChatMessageDB.tableNamePrefix with
        // userId appended.
        List<MessageBean> last = ChatMessageDB.queryLastCountRecord(ChatMessageDB.tableNamePrefix + userId, 1);
        ContentValues values = new ContentValues();
        if (last.isEmpty()) {
            // For an empty chat only the summary and description are blanked; type, id, seq and
            // timestamp keep their old values, so the row's place in queryAllRecord stays the
            // same.
            values.put(KEY_SUMMARY, "");
            values.put(KEY_DESRC, "");
        } else {
            MessageBean bean = last.get(0);
            // Copies the message's id and time, so updateRevokeMsg can match this msg_id later and
            // queryAllRecord sorts by this timestamp.
            values.put(KEY_TYPE, bean.getMsg_type());
            values.put(KEY_MSG_ID, bean.getMsg_id());
            values.put(KEY_MSG_SEQ, bean.getMsg_seq());
            values.put(KEY_MSG_TIME, bean.getMsg_timestamp());
            values.put(KEY_SUMMARY, bean.getSummary());
            values.put(KEY_DESRC, bean.getDesrc());
        }
        return update(userId, values);
    }

    /** After a message is revoked: when it is the conversation's last message, its summary shows the revoke. */
    public static synchronized int updateRevokeMsg(MessageBean messageBean) {
        if (messageBean == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(KEY_SUMMARY, messageBean.getSummary());
        values.put(KEY_DESRC, messageBean.getDesrc());
        try {
            open();
            // Matching both user_id and msg_id changes 0 rows when the revoked message is no
            // longer the conversation's last one, so a newer summary is left alone.
            return DBManager.db.update(CONVERSION_TABLE, values, KEY_USER_ID + " = ? AND " + KEY_MSG_ID + " = ?",
                    new String[]{messageBean.getUser_id(), messageBean.getMsg_id()});
        } catch (Exception e) {
            Log.e(TAG, "updateRevokeMsg: " + e);
            return 0;
        }
    }

    /**
     * Shared by the column updaters; returns the number of rows updated, 0 when no row has userId
     * or on error, and never inserts a missing row.
     */
    private static int update(String userId, ContentValues values) {
        try {
            open();
            return DBManager.db.update(CONVERSION_TABLE, values, KEY_USER_ID + " = ?", new String[]{userId});
        } catch (Exception e) {
            Log.e(TAG, "update: " + e);
            return 0;
        }
    }
}
