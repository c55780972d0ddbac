/*
 * Stores chat messages in SQLite with one table per conversation, and converts MessageBean objects
 * to and from rows of that table. Every method that queries or changes data first opens the shared
 * DBManager.db through DBManager.helper if it is still null, so callers need no separate open
 * step. insertRecord calls createTable before each insert. Rows are keyed by the pair msg_id and
 * msg_seq, which most updates and deletes match on. Some methods take the full table name, others
 * build it as tableNamePrefix plus a user id, and the bean-based ones use getTableFullName; most
 * failures are caught and logged and turned into a fallback such as -1, -1000, false, 0, null or
 * an empty list.
 */
package com.lanlanix.youtan.new_message_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.lanlanix.youtan.utils.WriteLogFileUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All members are static, and the synchronized methods share the ChatMessageDB class lock, so
 * those calls run one at a time across threads; tableIsExist and quoteIdentifier do not take the
 * lock.
 */
public class ChatMessageDB {
    /**
     * Used as the tag for Log output and as the first argument of every
     * WriteLogFileUtil.writeFileToSD call here.
     */
    public static String TAG = "ChatMessageDB";
	
	//表前缀
    public static String tableNamePrefix = "ql";
    /**
     * Extension strings that include the leading dot.
     */
    public static String VoicePrefix = ".mp3";
    public static String VideoPrefix = ".mp4";
    /**
     * Page size passed as the row count of the LIMIT clause in queryRecord; because it is public
     * and not final, changing it changes every later page.
     */
    public static int MAX_MESSAGE = 20;
    
    //用于数据表中的键表项值
    static public String KEY_ID = "_id";
    /**
     * These values serve at once as column names in CREATE TABLE, as ContentValues keys and as
     * cursor lookups; since CREATE TABLE IF NOT EXISTS never alters a table that already exists,
     * renaming one leaves older tables without that column, getColumnIndex then yields -1 and the
     * read fails into the catch.
     */
    static public String KEY_TYPE = "msg_type";
    static public String KEY_USER_ID = "user_id";
    static public String KEY_MSG_ID = "msg_id";
    static public String KEY_MSG_RAND = "msg_rand";
    static public String KEY_MSG_SEQ = "msg_seq";
    /**
     * Holds the value that the query methods sort on and that deleteSystemUser compares with a
     * cutoff in seconds.
     */
    static public String KEY_MSG_TIME = "msg_timestamp";
    static public String KEY_SUMMARY = "summary";
    /**
     * Besides message text, the charge methods below read this column and resetChargeRecord
     * overwrites it with "reset".
     */
    static public String KEY_DESRC = "desrc";
    static public String KEY_DESRC_EXT = "desrc_ext";
    static public String KEY_CHARGE = "charge";
    static public String KEY_STATUS = "status";
    static public String KEY_IS_SELF = "self";
    static public String KEY_IS_READED = "read";
    /**
     * The int overload updataRecord(userId, key, value) selects rows by this column being 0.
     */
    static public String KEY_IS_PEER_READED = "peer_read";
    static public String KEY_IMAGE_THUMB_PATH = "image_thumb_path";
    static public String KEY_IMAGE_LARGE_PAHT = "image_large_path";
    static public String KEY_IMAGE_LOCAL_PATH = "imagelocal_path";
    static public String KEY_VOICE_PATH = "voice_path";
    static public String KEY_VOICE_DURATION = "voice_duration";
    static public String KEY_VIDEO_PREVIEW = "video_preview";
    static public String KEY_VIDEO_PATH = "video_path";
    static public String KEY_VIDEO_DURATION = "video_duration";
    static public String KEY_CUSTOM_INT = "custom_int";
    static public String KEY_CUSTOM_STRING = "custom_string";
    /**
     * Written from getObjectData and read back with cursor.getBlob in the query methods.
     */
    static public String KEY_OBJECT = "object";
    static public String KEY_CUSTOM_EXT1 = "custom_ext1";
    static public String KEY_CUSTOM_EXT2 = "custom_ext2";
    static public String KEY_CUSTOM_EXT3 = "custom_ext3";
    static public String KEY_CUSTOM_EXT4 = "custom_ext4";
    static public String KEY_CUSTOM_EXT5 = "custom_ext5";
    static public String KEY_CUSTOM_EXT6 = "custom_ext6";

    /**
     * Wraps the name in double quotes and doubles any quote inside it, so a"b becomes "a""b" and
     * SQLite reads the whole string as one table name; a null name becomes the text null.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }
    
    /**
     * 创建表格
     * @param userId
     */
    
    synchronized public static void createTable(String userId){
        // The argument is the complete table name, with no prefix added; insertRecord passes
        // getTableFullName here.
        String table = userId;
        try{
            // Opens the shared database lazily; the same check appears in every method so any of
            // them can be the first call.
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            // 命令字符串
            String sql = "CREATE TABLE IF NOT EXISTS " + quoteIdentifier(table) + " ("
                    + KEY_ID+" INTEGER DEFAULT 0, "
                    + KEY_TYPE+" VARCHAR, "
                    + KEY_USER_ID+" VARCHAR , "
                    + KEY_MSG_ID +" VARCHAR, "
                    + KEY_MSG_RAND+" VARCHAR, "
                    + KEY_MSG_SEQ+" INTEGER, "
                    + KEY_MSG_TIME+" INTEGER, "
                    + KEY_SUMMARY+" TEXT NOT NULL, "
                    + KEY_DESRC+" TEXT NOT NULL, "
                    + KEY_DESRC_EXT+" TEXT, "
                    + KEY_CHARGE+" DOUBLE DEFAULT 0, "
                    + KEY_STATUS+" INTEGER, "
                    + KEY_IS_SELF+" INTEGER, "
                    + KEY_IS_READED+" INTEGER, "
                    + KEY_IS_PEER_READED+" INTEGER, "
                    + KEY_IMAGE_THUMB_PATH+" TEXT, "
                    + KEY_IMAGE_LARGE_PAHT+" TEXT, "
                    + KEY_IMAGE_LOCAL_PATH+" TEXT, "
                    + KEY_VOICE_PATH+" TEXT, "
                    + KEY_VOICE_DURATION+" INTEGER DEFAULT 0, "
                    + KEY_VIDEO_PREVIEW+" TEXT, "
                    + KEY_VIDEO_PATH+" TEXT, "
                    + KEY_VIDEO_DURATION+" INTEGER DEFAULT 0, "
                    + KEY_CUSTOM_INT+" INTEGER DEFAULT 0, "
                    + KEY_CUSTOM_STRING+" TEXT, "
                    + KEY_OBJECT+" TEXT, "
                    + KEY_CUSTOM_EXT1+" INTEGER DEFAULT 0, "
                    + KEY_CUSTOM_EXT2+" INTEGER DEFAULT 0, "
                    + KEY_CUSTOM_EXT3+" INTEGER DEFAULT 0 ,"
                    + KEY_CUSTOM_EXT4+" TEXT, "
                    + KEY_CUSTOM_EXT5+" TEXT, "
                    + KEY_CUSTOM_EXT6+" TEXT,"
                    + "PRIMARY KEY (msg_id,msg_seq) );";
            // IF NOT EXISTS makes a repeat call a no-op, which is what lets insertRecord call this
            // before every insert; the primary key is (msg_id, msg_seq), _id is a plain column,
            // and summary and desrc reject NULL.
            DBManager.db.execSQL(sql);
            Log.v(TAG, "Create chatTable tableName ok");
        }catch(Exception e){
            // Errors are logged only, not rethrown, so a caller cannot tell from this method
            // whether the table exists; tableIsExist answers that.
            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG, "createTable exception: + userId = " + userId + " e= "+e.getMessage());
            Log.v(TAG, "Create chatTable tableName failed");
        }
    }
    
    /**
     * Builds the same schema as createTable; it differs in its Log calls and in not writing the
     * failure to the log file.
     */
    synchronized public static void createTableNotCloseDB(String userId){
        String table = userId;
        try{
            Log.i(TAG, "db11111 = " + DBManager.db + "helper = " + DBManager.helper);
            if (DBManager.db == null) {
                DBManager.db = DBManager.helper.getWritableDatabase();
            }
            Log.i(TAG, "db122222 = " + DBManager.db);
            // 命令字符串
            String sql = "CREATE TABLE IF NOT EXISTS " + quoteIdentifier(table) + " ("
                    + KEY_ID+" INTEGER DEFAULT 0, "
                    + KEY_TYPE+" VARCHAR, "
                    + KEY_USER_ID+" VARCHAR , "
                    + KEY_MSG_ID +" VARCHAR, "
                    + KEY_MSG_RAND+" VARCHAR, "
                    + KEY_MSG_SEQ+" INTEGER, "
                    + KEY_MSG_TIME+" INTEGER, "
                    + KEY_SUMMARY+" TEXT NOT NULL, "
                    + KEY_DESRC+" TEXT NOT NULL, "
                    + KEY_DESRC_EXT+" TEXT, "
                    + KEY_CHARGE+" DOUBLE DEFAULT 0, "
                    + KEY_STATUS+" INTEGER, "
                    + KEY_IS_SELF+" INTEGER, "
                    + KEY_IS_READED+" INTEGER, "
                    + KEY_IS_PEER_READED+" INTEGER, "
                    + KEY_IMAGE_THUMB_PATH+" TEXT, "
                    + KEY_IMAGE_LARGE_PAHT+" TEXT, "
                    + KEY_IMAGE_LOCAL_PATH+" TEXT, "
                    + KEY_VOICE_PATH+" TEXT, "
                    + KEY_VOICE_DURATION+" INTEGER DEFAULT 0, "
                    + KEY_VIDEO_PREVIEW+" TEXT, "
                    + KEY_VIDEO_PATH+" TEXT, "
                    + KEY_VIDEO_DURATION+" INTEGER DEFAULT 0, "
                    + KEY_CUSTOM_INT+" INTEGER DEFAULT 0, "
                    + KEY_CUSTOM_STRING+" TEXT, "
                    + KEY_OBJECT+" TEXT, "
                    + KEY_CUSTOM_EXT1+" INTEGER DEFAULT 0, "
                    + KEY_CUSTOM_EXT2+" INTEGER DEFAULT 0, "
                    + KEY_CUSTOM_EXT3+" INTEGER DEFAULT 0 ,"
                    + KEY_CUSTOM_EXT4+" TEXT, "
                    + KEY_CUSTOM_EXT5+" TEXT, "
                    + KEY_CUSTOM_EXT6+" TEXT, "
                    + "PRIMARY KEY (msg_id,msg_seq) );";
            // Same IF NOT EXISTS behaviour as createTable, so a repeat call leaves existing rows
            // untouched.
            DBManager.db.execSQL(sql);
            Log.i(TAG, "db1333333 = " + DBManager.db);
        }catch(Exception e){
            e.printStackTrace();
            Log.i(TAG, "createTableNotCloseDB error");
        }
    }
    
    /**
     * 判断表是否存在
     * @param tableName
     * @return
     */
    
    public static boolean tableIsExist(String tableName){  
        // Stays false on any exception as well as when no table matches.
        boolean result = false;  
          
        Cursor cursor = null;  
        try{  
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            // sqlite_master stores names without quotes, so the argument is bound raw and must be
            // the full table name, prefix included.
            String executeSql = "select count(*) from sqlite_master where type = 'table' and name = ?";  
            cursor = DBManager.db.rawQuery(executeSql, new String[] { tableName });  
            // count(*) always returns exactly one row, so moveToNext succeeds whenever the query
            // runs and the count decides the result.
            if (cursor.moveToNext()) {  
                int count = cursor.getInt(0);  
                if (count > 0) {  
                    result = true;  
                }  
            }  
        }catch(SQLException e){  
            e.printStackTrace();
        }catch (Exception e) {  
              
        }finally{
            // Runs on every path, including after an exception, so the cursor is never left open
            // here.
            if (cursor != null) {
                cursor.close();
            }
        }
          
        return result;  
    }  
      
    /**
     * insert a message record into its chat table
     * @param mMessageBean
     * @return the row ID of the newly inserted row, or -1 if an error occurred
     */
    
    public synchronized static long insertRecord(MessageBean mMessageBean){

        // An empty user id returns -1 before any ContentValues or database work, the same value an
        // insert failure gives.
        if (mMessageBean.getUser_id().equals("")) {
            return -1;
        }
        long rowId = -1;
        ContentValues cv = new ContentValues();
        try{
            // 记录数据
            // 1.1创建一个插入数据对象
            cv.put(KEY_ID, 0);
            // Every column is copied from the bean; _id above is always 0, so it does not identify
            // a row.
            cv.put(KEY_TYPE, mMessageBean.getMsg_type());
            cv.put(KEY_USER_ID, mMessageBean.getUser_id());
            cv.put(KEY_MSG_ID, mMessageBean.getMsg_id());
            cv.put(KEY_MSG_RAND, mMessageBean.getMsg_rand());
            cv.put(KEY_MSG_SEQ, mMessageBean.getMsg_seq());
            cv.put(KEY_MSG_TIME, mMessageBean.getMsg_timestamp());
            cv.put(KEY_SUMMARY, mMessageBean.getSummary());
            cv.put(KEY_DESRC, mMessageBean.getDesrc());
            cv.put(KEY_DESRC_EXT, mMessageBean.getDesrc_ext());
            cv.put(KEY_CHARGE, mMessageBean.getCharge());
            cv.put(KEY_STATUS, mMessageBean.getStatus());
            cv.put(KEY_IS_SELF, mMessageBean.getIsSelf());
            cv.put(KEY_IS_READED, mMessageBean.getRead());
            cv.put(KEY_IS_PEER_READED, mMessageBean.getPeer_read());
            cv.put(KEY_IMAGE_THUMB_PATH, mMessageBean.getImage_thumb_path());
            cv.put(KEY_IMAGE_LARGE_PAHT, mMessageBean.getImage_large_path());
            cv.put(KEY_IMAGE_LOCAL_PATH, mMessageBean.getImagelocal_path());
            cv.put(KEY_VOICE_PATH, mMessageBean.getVoice_path());
            cv.put(KEY_VOICE_DURATION, mMessageBean.getVoice_duration());
            cv.put(KEY_VIDEO_PREVIEW, mMessageBean.getVideo_preview());
            cv.put(KEY_VIDEO_PATH, mMessageBean.getVideo_path());
            cv.put(KEY_VIDEO_DURATION, mMessageBean.getVideo_duration());
            cv.put(KEY_CUSTOM_INT, mMessageBean.getCustom_int());
            cv.put(KEY_CUSTOM_STRING, mMessageBean.getCustom_string());
            cv.put(KEY_OBJECT, mMessageBean.getObjectData());
            cv.put(KEY_CUSTOM_EXT1, mMessageBean.getCustom_ext1());
            cv.put(KEY_CUSTOM_EXT2, mMessageBean.getCustom_ext2());
            cv.put(KEY_CUSTOM_EXT3, mMessageBean.getCustom_ext3());
            cv.put(KEY_CUSTOM_EXT4, mMessageBean.getCustom_ext4());
            cv.put(KEY_CUSTOM_EXT5, mMessageBean.getCustom_ext5());
            cv.put(KEY_CUSTOM_EXT6, mMessageBean.getCustom_ext6());

            // Makes sure the target table exists before inserting; the same full name is used for
            // create and insert so the two match.
            createTable(mMessageBean.getTableFullName());
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            // This second check only writes a log entry; if db is still null the insert below
            // throws and the catch returns rowId as -1.
            if (DBManager.db == null) {
                WriteLogFileUtil.writeFileToSD(TAG, "insertRecord error");
            }
            // A second row with the same msg_id and msg_seq violates the primary key, and a null
            // summary or desrc violates NOT NULL, so such inserts fail and rowId stays -1.
            rowId = DBManager.db.insert(quoteIdentifier(mMessageBean.getTableFullName()), null, cv);
            Log.i(TAG, "insertRecord row = " + rowId);
            // Every attempted insert, successful or not, is recorded in the log file with its row
            // id.
            WriteLogFileUtil.writeFileToSD(TAG, "insertRecord row result = " + rowId);
        }catch(Exception ex){
            ex.printStackTrace();
            Log.i(TAG, "insertRecord2 == " + rowId + " db =  " +  DBManager.db + " helper = "+DBManager.helper);
            WriteLogFileUtil.writeFileToSD(TAG, "insertRecord error: + userId = " + mMessageBean.getUser_id() + " msg type = " + mMessageBean.getMsg_type() + " msg id = " + mMessageBean.getMsg_id() + "msg seq =" + mMessageBean.getMsg_seq());
            WriteLogFileUtil.writeFileToSD(TAG, "insertRecord error result = " + ex.toString());
        }
        
        return rowId;
    }
    
    synchronized public static int deleteOneRecord(MessageBean mMessageBean){
        
        // -1000 means an exception stopped the delete, which keeps it apart from 0, meaning no row
        // matched.
        int result = -1000;
        try{
            
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            //where子句 "?"是占位符号
            String where = KEY_MSG_ID + "=?" + "  and "+KEY_MSG_SEQ+" =? ";
            // msg_seq is bound as its decimal string; the column has INTEGER affinity, so SQLite
            // converts the text before comparing, and seq 5 matches the stored 5.
            String[] whereValue ={mMessageBean.getMsg_id(),String.valueOf(mMessageBean.getMsg_seq())};
            // The table comes from the bean's full name, unlike deleteOneRecordById, which builds
            // it from the prefix.
            String table = quoteIdentifier(mMessageBean.getTableFullName());
            result = DBManager.db.delete(table, where, whereValue); 
        }catch(Exception e){
            WriteLogFileUtil.writeFileToSD(TAG, "deleteOneRecord exception: "+"  e= "+e.getMessage());
        }
        Log.i(TAG, "deleteOneRecord result = " + result);
        return result;
      
    }
    /**
     * delete one message record
     * @param userId
     * @param mMsg_id
     * @param mMsg_seq
     */
    
    synchronized public static int deleteOneRecordById(String userId,String mMsg_id,long mMsg_seq){
        
        int result = -1000;
        try{
            
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            //where子句 "?"是占位符号
            String table = quoteIdentifier(tableNamePrefix + userId);
            String where = KEY_MSG_ID + "=?" + "  and "+KEY_MSG_SEQ+" =? ";
            // Matches on the same msg_id and msg_seq pair as the primary key, so at most one row
            // is removed.
            String[] whereValue ={mMsg_id,String.valueOf(mMsg_seq)};; 
            result = DBManager.db.delete(table, where, whereValue); 
        }catch(Exception e){
            WriteLogFileUtil.writeFileToSD(TAG, "deleteOneRecordById exception: "+"  e= "+e.getMessage());
        }
        return result;
      
    }
    
    synchronized public static int deleteOneRecordByUserId(String userId){
        int result = -1000;
        try{
            
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            // Deletes only rows whose user_id equals the table's own id; rows carrying any other
            // user_id in that table remain.
            String where = KEY_USER_ID + " = ? ";
            String[] whereValue ={userId};
            String table = quoteIdentifier(tableNamePrefix + userId);
            result = DBManager.db.delete(table, where, whereValue); 
        }catch(Exception e){
        }
       // Returns the deleted row count, or -1000 when an exception was swallowed by the empty
       // catch.
       return result;
    }
    
    /**
     * if the message's user ID exists in the user's chat table.
     * @param userId
     * @param mMessageBean
     * @return user ID exist -- true; otherwise -- false
     */
    public synchronized static  boolean isExistRecord(String userId ,MessageBean mMessageBean){
        Cursor cursor = null;
        // The table is chosen by the userId argument while the matched value comes from the bean,
        // so the two ids can differ.
        String table = tableNamePrefix + userId;
        try{
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            // 查询并获得游标
            String sql = "select * from " + quoteIdentifier(table) + " where " + KEY_USER_ID + " = ?";
            cursor = DBManager.db.rawQuery(sql, new String[] { mMessageBean.getUser_id() });
            // 判断游标是否为空
            if(cursor.moveToNext()){
                // Returning inside try still runs the finally block, so the cursor is closed on
                // this path too.
                return true;
            }
           
        }catch (Exception e) {  
            e.printStackTrace();
        }finally{
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        } 
        return false;
    }
    
    // 根据msgId&msgSeq 更新多条指定的状态记录
    synchronized public static  void updataRecord(String userId,String msgId,long msgSeq,String key,String value) {
       
            // Starts as the bare id and only gets the prefix after the database opens, so an open
            // failure logs the unprefixed id.
            String table = userId;
            try{
                if (DBManager.db == null) {
                    DBManager.db =  DBManager.helper.getWritableDatabase();
                }
                // The prefix is added here, so callers pass the bare id.
                table = tableNamePrefix + userId;
                //数据的封装  
                ContentValues cv = new ContentValues();
                String where = KEY_MSG_ID + "=?" + "  and "+KEY_MSG_SEQ+" =? ";
                // Targets the single row with this msg_id and msg_seq; the key must be an existing
                // column name or the update throws into the catch.
                String[] whereValue ={msgId,String.valueOf(msgSeq)};
                //把需要更新的数据放到data中
                cv.put(key, value);
                //更新数据
                int result = DBManager.db.update(quoteIdentifier(table), cv, where, whereValue);
                // result is the number of rows changed, 0 when no row has this msg_id and msg_seq.
                Log.i(TAG, "updataRecord  result = "+result);
                WriteLogFileUtil.writeFileToSD(TAG, "updataRecord result: + userId = " + table + " msg id = "+msgId + "msg seq ="+msgSeq + " columnName="+key+" value="+value+" result="+result);
            }catch(Exception e){
                e.printStackTrace();
                WriteLogFileUtil.writeFileToSD(TAG, "updataRecord exception: + userId = " + table + " msg id = "+msgId + "msg seq ="+msgSeq);
            }
    }
    
    // 根据msgId&msgSeq 更新多条指定的状态记录(double)
    synchronized public static  void updataRecord(String userId,String msgId,long msgSeq,String key,double value) {
       
            String table = userId;
            try{
                if (DBManager.db == null) {
                    DBManager.db =  DBManager.helper.getWritableDatabase();
                }
                // Prefix added as in the other overloads, so the argument is the bare id.
                table = tableNamePrefix + userId;
                //数据的封装  
                ContentValues cv = new ContentValues();
                String where = KEY_MSG_ID + "=?" + "  and "+KEY_MSG_SEQ+" =? ";
                String[] whereValue ={msgId,String.valueOf(msgSeq)};
                //把需要更新的数据放到data中
                cv.put(key, value);
                //更新数据
                int result = DBManager.db.update(quoteIdentifier(table), cv, where, whereValue);
                Log.i(TAG, "updataRecord  result = "+result);
                WriteLogFileUtil.writeFileToSD(TAG, "updataRecord2 result: + userId = " + table + " msg id = "+msgId + "msg seq ="+msgSeq + " columnName="+key+" value="+value+" result="+result);
            }catch(Exception e){
                WriteLogFileUtil.writeFileToSD(TAG, "updataRecord2 exception: + userId = " + table + " e= "+e.getMessage() +"msg seq ="+msgSeq);
                e.printStackTrace();
            }
    }
    
    //根据peerId 修改对方已读状态-全部修改
    synchronized  public static void updataRecord(String userId, String key,int value) {
        String table = userId;
        try{
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            table = tableNamePrefix + userId;
            //数据的封装  
            ContentValues cv = new ContentValues();
            String where = KEY_IS_PEER_READED + "=? ";
            // The 0 is bound as text and compared against an INTEGER column, which SQLite
            // converts, so it matches stored 0.
            String[] whereValue ={String.valueOf(0)};
            //把需要更新的数据放到data中
            cv.put(key, value);
            
            //更新数据
            int result = DBManager.db.update(quoteIdentifier(table), cv, where, whereValue);
            Log.i(TAG, "updataRecord  result = "+result);
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord3 result: + userId = " + table + " columnName = "+key + " value ="+value+" result="+result);
        }catch(Exception e){
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord3 exception: + userId = " + table + " e= "+e.getMessage());
            e.printStackTrace();
        }
    }
    
    //根据msgId&msgSeq 更新指定的状态记录
    synchronized public static   int updataRecord(String userId,String msgId,long msgSeq,String key,int value) {
        String table = userId;
        int result = -1000;
        try{
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            // The table variable is only prefixed after the open succeeds, so an early failure
            // logs the bare id.
            table = tableNamePrefix + userId;
            //数据的封装  
            ContentValues cv = new ContentValues();
            String where = KEY_MSG_ID + "=?" + "  and "+KEY_MSG_SEQ+" =? ";
            String[] whereValue ={msgId,String.valueOf(msgSeq)};
            //把需要更新的数据放到data中
            cv.put(key, value);
            //更新数据
             result = DBManager.db.update(quoteIdentifier(table), cv, where, whereValue);
            Log.i(TAG, "updataRecord  result = "+result +" tableName = "+table);
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord4 result: + userId = " + table + " columnName = "+key + " value ="+value+" result="+result);
        }catch(Exception e){
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord4 exception: + userId = " + table + " e= "+e.getMessage());
            e.printStackTrace();
            Log.i(TAG, "updataRecord  error = "+e.toString());
        }
        return result;
    }
    
    //根据msgId&msgSeq 更新指定的状态记录(2个)
    synchronized public static int updataRecord(String userId,String msgId,long msgSeq,String key1,int value1,String key2,String value2) {
        // The name is built before the try, so the catch and the update always refer to the
        // prefixed table.
        String table = tableNamePrefix + userId;
        int result = -1000;
        try{
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            //数据的封装  
            ContentValues cv = new ContentValues();
            String where = KEY_MSG_ID + "=?" + "  and "+KEY_MSG_SEQ+" =? ";
            String[] whereValue ={msgId,String.valueOf(msgSeq)};
            //把需要更新的数据放到data中
            cv.put(key1, value1);
            // Both values go into one update statement, so either both columns change or neither
            // does.
            cv.put(key2, value2);
            //更新数据
            result = DBManager.db.update(quoteIdentifier(table), cv, where, whereValue);
            Log.i(TAG, "updataRecord  result = "+result);
        }catch(Exception e){
            // This overload only prints the stack trace; nothing goes to the log file.
            e.printStackTrace();
        }
        return result;
    }
    
  //根据msgId&msgSeq 更新指定的状态记录(3个)
    synchronized public static int updataRecord(String userId,String msgId,long msgSeq,String key1,int value1,String key2,String value2,String key3,String value3) {
        // Same flow as the two-value overload; key1 takes an int and key2 and key3 take strings.
        String table = userId;
        int result = -1000;
        try{
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            table = tableNamePrefix + userId;
            //数据的封装  
            ContentValues cv = new ContentValues();
            String where = KEY_MSG_ID + "=?" + "  and "+KEY_MSG_SEQ+" =? ";
            String[] whereValue ={msgId,String.valueOf(msgSeq)};
            //把需要更新的数据放到data中
            cv.put(key1, value1);
            cv.put(key2, value2);
            // All three values go into one update, so the row never holds only some of them.
            cv.put(key3, value3);
            //更新数据
            result = DBManager.db.update(quoteIdentifier(table), cv, where, whereValue);
            Log.i(TAG, "updataRecord  result = "+result);
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord5 result: + userId = " + table + " columnName1 = "+key1 +" value1 ="+value1+" columnName2 = "+key2 +" value2 ="+value2+" columnName3 = "+key3 +" value3 ="+value3+" result="+result);
        }catch(Exception e){
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord5 exception: + userId = " + table + " e= "+e.getMessage());
            e.printStackTrace();
        } 
        return result;
    }
    
    //更新表中所有记录的指定字段
    synchronized  public static void updataRecord(String userId, String key,String value) {
        // Prefixed name; the update below has no where clause.
        String table = tableNamePrefix + userId;
        try{
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            //数据的封装  
            ContentValues cv = new ContentValues();
            //把需要更新的数据放到data中
            cv.put(key, value);
            //更新数据
            DBManager.db.update(quoteIdentifier(table), cv, null, null);
            
        }catch(Exception e){
            // Passing null for both the where clause and its arguments updates every row in the
            // table, and failures are only printed.
            e.printStackTrace();
        }
    }
    
    //根据MessageBean 更新多条指定的状态记录
    synchronized public static  void updataRecord(MessageBean mMessageBean) {
       
            // Full name from the bean; this is the only updataRecord overload that does not add
            // the prefix itself.
            String table = mMessageBean.getTableFullName();
            try{
                if (DBManager.db == null) {
                    DBManager.db =  DBManager.helper.getWritableDatabase();
                }
                //数据的封装  
                ContentValues cv = new ContentValues();
               // Also matches on msg_timestamp, so if the bean's timestamp differs from the stored
               // one, no row is updated.
               String where = KEY_MSG_ID + "=?" + "  and "+KEY_MSG_SEQ+" =?  and "+KEY_MSG_TIME+" =? ";
                // The three values are bound as strings; SQLite converts the seq and timestamp
                // text for their INTEGER columns.
                String[] whereValue ={String.valueOf(mMessageBean.getMsg_id()),String.valueOf(mMessageBean.getMsg_seq()),String.valueOf(mMessageBean.getMsg_timestamp())};
                //把需要更新的数据放到data中
                cv.put(KEY_ID,mMessageBean.get_id());
                // Copies every column, so this replaces the whole row's contents, including _id
                // from get_id.
                cv.put(KEY_TYPE, mMessageBean.getMsg_type());
                cv.put(KEY_USER_ID, mMessageBean.getUser_id());
                cv.put(KEY_MSG_RAND, mMessageBean.getMsg_rand());
                // msg_id and msg_seq are written with the values the where clause matched, so the
                // key of the row stays the same.
                cv.put(KEY_MSG_ID, mMessageBean.getMsg_id());
                cv.put(KEY_MSG_SEQ, mMessageBean.getMsg_seq());
                cv.put(KEY_MSG_TIME, mMessageBean.getMsg_timestamp());
                cv.put(KEY_SUMMARY, mMessageBean.getSummary());
                cv.put(KEY_DESRC, mMessageBean.getDesrc());
                cv.put(KEY_DESRC_EXT, mMessageBean.getDesrc_ext());
                cv.put(KEY_CHARGE, mMessageBean.getCharge());
                cv.put(KEY_STATUS, mMessageBean.getStatus());
                cv.put(KEY_IS_SELF, mMessageBean.getIsSelf());
                cv.put(KEY_IS_READED, mMessageBean.getRead());
                cv.put(KEY_IS_PEER_READED, mMessageBean.getPeer_read());
                cv.put(KEY_IMAGE_THUMB_PATH, mMessageBean.getImage_thumb_path());
                cv.put(KEY_IMAGE_LARGE_PAHT, mMessageBean.getImage_large_path());
                cv.put(KEY_IMAGE_LOCAL_PATH, mMessageBean.getImagelocal_path());
                cv.put(KEY_VOICE_PATH, mMessageBean.getVoice_path());
                cv.put(KEY_VOICE_DURATION, mMessageBean.getVoice_duration());
                cv.put(KEY_VIDEO_PREVIEW, mMessageBean.getVideo_preview());
                cv.put(KEY_VIDEO_PATH, mMessageBean.getVideo_path());
                cv.put(KEY_VIDEO_DURATION, mMessageBean.getVideo_duration());
                cv.put(KEY_CUSTOM_INT, mMessageBean.getCustom_int());
                cv.put(KEY_CUSTOM_STRING, mMessageBean.getCustom_string());
                cv.put(KEY_OBJECT, mMessageBean.getObjectData());
                cv.put(KEY_CUSTOM_EXT1, mMessageBean.getCustom_ext1());
                cv.put(KEY_CUSTOM_EXT2, mMessageBean.getCustom_ext2());
                cv.put(KEY_CUSTOM_EXT3, mMessageBean.getCustom_ext3());
                cv.put(KEY_CUSTOM_EXT4, mMessageBean.getCustom_ext4());
                cv.put(KEY_CUSTOM_EXT5, mMessageBean.getCustom_ext5());
                cv.put(KEY_CUSTOM_EXT6, mMessageBean.getCustom_ext6());
                //更新数据
                DBManager.db.update(quoteIdentifier(table), cv, where, whereValue);
            }catch(Exception e){
                // No row count is taken, so a call that matched nothing leaves no trace here.
                WriteLogFileUtil.writeFileToSD(TAG, "updataRecord6 exception: "+" e= "+e.getMessage());
                e.printStackTrace();
            }
    }
    
    //根据表名 获取所有的状态记录
    synchronized public static  Cursor queryTheCursor(String userId) {
        // Takes the full table name and has no try, so a missing table throws to the caller; the
        // caller owns the returned cursor and must close it, and reads from it happen after the
        // class lock is released.
        String table = userId;
        if (DBManager.db == null) {
            DBManager.db =  DBManager.helper.getWritableDatabase();
        }
        Cursor c = DBManager.db.rawQuery("SELECT * FROM "+quoteIdentifier(table), null);
        return c;
        
    }
    
    synchronized public static long getCount(String userId){
        // Counts by running SELECT * and asking the cursor for its size, so the full table is
        // queried to get one number.
        String table = userId;
        Cursor cursor = null;
        long count = 0;
        try{
          if (DBManager.db == null) {
              DBManager.db =  DBManager.helper.getWritableDatabase();
          }
          cursor = DBManager.db.rawQuery( "SELECT * FROM "+quoteIdentifier(table), null);
          if (cursor != null) {
              count = cursor.getCount();
          }
        }catch(Exception e){
        }finally{
            if (cursor != null) {
                  cursor.close();
                  cursor = null;
            }
        }
        // Returns 0 both for an empty table and for any failure, including a missing table, since
        // the catch is empty.
        return count;
    }
    
    //根据userId 获取所有的状态记录
    synchronized public static List<MessageBean> queryAllRecord(String userId) {
        Cursor cursor = null;
        List<MessageBean> list= new ArrayList<MessageBean>();
        try{
            // Starts at 0, so the first row's setHasTime call gets 0 as its previous timestamp.
            Long lastTime = 0l;
          if(DBManager.db == null){
              DBManager.db =   DBManager.helper.getWritableDatabase();
          }
          // Prefixed name, unlike queryLastCountRecord and queryRecord, which take the full name.
          String table = tableNamePrefix + userId;
          String sql = "SELECT * FROM "+quoteIdentifier(table);
          // There is no ORDER BY, so SQLite decides the row order and the previous-timestamp chain
          // follows that order.
          cursor = DBManager.db.rawQuery( sql, null);
          //将数据填充至List集合
          while(cursor.moveToNext()){
              MessageBean msg = new MessageBean();
              // getColumnIndex looks up each column by name, so these reads do not depend on the
              // column order of the table.
              msg.set_id(cursor.getLong(cursor.getColumnIndex(KEY_ID)));
              msg.setMsg_type(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
              msg.setUser_id(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
              msg.setMsg_id(cursor.getString(cursor.getColumnIndex(KEY_MSG_ID)));
              // msg_rand is declared VARCHAR but read with getLong, which converts the stored text
              // to a number.
              msg.setMsg_rand(cursor.getLong(cursor.getColumnIndex(KEY_MSG_RAND)));
              msg.setMsg_seq(cursor.getLong(cursor.getColumnIndex(KEY_MSG_SEQ)));
              msg.setMsg_timestamp(cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME)));
              msg.setSummary(cursor.getString(cursor.getColumnIndex(KEY_SUMMARY)));
              msg.setDesrc(cursor.getString(cursor.getColumnIndex(KEY_DESRC)));
              msg.setDesrc_ext((cursor.getString(cursor.getColumnIndex(KEY_DESRC_EXT))));
              msg.setCharge((cursor.getDouble(cursor.getColumnIndex(KEY_CHARGE))));
              msg.setStatus(cursor.getInt(cursor.getColumnIndex(KEY_STATUS)));
              msg.setIsSelf(cursor.getInt(cursor.getColumnIndex(KEY_IS_SELF)));
              msg.setRead(cursor.getInt(cursor.getColumnIndex(KEY_IS_READED)));
              msg.setPeer_read(cursor.getInt(cursor.getColumnIndex(KEY_IS_PEER_READED)));
              msg.setImage_thumb_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_THUMB_PATH)));
              msg.setImage_large_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LARGE_PAHT)));
              msg.setImagelocal_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LOCAL_PATH)));
              msg.setVoice_path(cursor.getString(cursor.getColumnIndex(KEY_VOICE_PATH)));
              msg.setVoice_duration(cursor.getLong(cursor.getColumnIndex(KEY_VOICE_DURATION)));
              msg.setVideo_preview(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PREVIEW)));
              msg.setVideo_path(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PATH)));
              msg.setVideo_duration(cursor.getLong(cursor.getColumnIndex(KEY_VIDEO_DURATION)));
              msg.setCustom_int(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_INT)));
              msg.setCustom_string(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_STRING)));
              msg.setObjectData(cursor.getBlob(cursor.getColumnIndex(KEY_OBJECT)));
              msg.setCustom_ext1(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT1)));
              msg.setCustom_ext2(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT2)));
              msg.setCustom_ext3(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT3)));
              msg.setCustom_ext4(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT4)));
              msg.setCustom_ext5((cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT5))));
              msg.setCustom_ext6(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT6)));
              // Each message gets the timestamp of the row read just before it and its own
              // timestamp.
              msg.setHasTime(lastTime, cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME)));
              // Carries this row's timestamp forward for the next message's setHasTime call.
              lastTime = msg.getMsg_timestamp();
              Log.i(TAG, "status = "+msg.getStatus());
              list.add(msg);
        }
          
      }catch(Exception e){
          e.printStackTrace();
      }finally{
          if (cursor != null) {
              cursor.close();
          }
      }
      // If an exception stops the loop, the messages built so far are still returned.
      return list;
        
    }
    
  //按时间倒序获取最近countNum条记录
    synchronized public static List<MessageBean> queryLastCountRecord(String userId,int countNum) {
        Cursor cursor = null;
        List<MessageBean> list= new ArrayList<MessageBean>();
        try{
            // Starts at -1 and is incremented first in the loop, so it is the 0-based position of
            // the current row.
            int i = -1;
            Long lastTime = 0l;
          if(DBManager.db == null){
              DBManager.db =   DBManager.helper.getWritableDatabase();
          }
          
          // Takes the full table name and returns at most countNum rows, newest first; countNum 0
          // yields an empty list.
          cursor = DBManager.db.rawQuery( "SELECT * FROM " + quoteIdentifier(userId) +" order by " + KEY_MSG_TIME + " desc"+" limit "+countNum, null);
          //将数据填充至List集合
          while(cursor.moveToNext()){
              i++;
              MessageBean msg = new MessageBean();
              msg.set_id(cursor.getLong(cursor.getColumnIndex(KEY_ID)));
              msg.setMsg_type(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
              msg.setUser_id(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
              msg.setMsg_id(cursor.getString(cursor.getColumnIndex(KEY_MSG_ID)));
              msg.setMsg_rand(cursor.getLong(cursor.getColumnIndex(KEY_MSG_RAND)));
              msg.setMsg_seq(cursor.getLong(cursor.getColumnIndex(KEY_MSG_SEQ)));
              msg.setMsg_timestamp(cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME)));
              msg.setSummary(cursor.getString(cursor.getColumnIndex(KEY_SUMMARY)));
              msg.setDesrc(cursor.getString(cursor.getColumnIndex(KEY_DESRC)));
              msg.setDesrc_ext((cursor.getString(cursor.getColumnIndex(KEY_DESRC_EXT))));
              msg.setCharge((cursor.getDouble(cursor.getColumnIndex(KEY_CHARGE))));
              msg.setStatus(cursor.getInt(cursor.getColumnIndex(KEY_STATUS)));
              msg.setIsSelf(cursor.getInt(cursor.getColumnIndex(KEY_IS_SELF)));
              msg.setRead(cursor.getInt(cursor.getColumnIndex(KEY_IS_READED)));
              msg.setPeer_read(cursor.getInt(cursor.getColumnIndex(KEY_IS_PEER_READED)));
              msg.setImage_thumb_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_THUMB_PATH)));
              msg.setImage_large_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LARGE_PAHT)));
              msg.setImagelocal_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LOCAL_PATH)));
              msg.setVoice_path(cursor.getString(cursor.getColumnIndex(KEY_VOICE_PATH)));
              msg.setVoice_duration(cursor.getLong(cursor.getColumnIndex(KEY_VOICE_DURATION)));
              msg.setVideo_preview(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PREVIEW)));
              msg.setVideo_path(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PATH)));
              msg.setVideo_duration(cursor.getLong(cursor.getColumnIndex(KEY_VIDEO_DURATION)));
              msg.setCustom_int(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_INT)));
              msg.setCustom_string(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_STRING)));
              msg.setObjectData(cursor.getBlob(cursor.getColumnIndex(KEY_OBJECT)));
              msg.setCustom_ext1(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT1)));
              msg.setCustom_ext2(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT2)));
              msg.setCustom_ext3(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT3)));
              msg.setCustom_ext4(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT4)));
              msg.setCustom_ext5((cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT5))));
              msg.setCustom_ext6(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT6)));
              // With countNum 3 the rows are i=0,1,2; rows 0 and 1 get the newer neighbour's
              // timestamp (0 for row 0), and row 2, the oldest the limit allows, takes the else
              // branch.
              if (i != countNum -1) {
                  msg.setHasTime(lastTime, cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME)));
              }else{
                  // Reached only when exactly countNum rows exist or more, since with fewer rows i
                  // never reaches countNum-1.
                  msg.setHasTime(500, 0);
              }
              
              // Read again from the cursor for the next row's setHasTime call; in this descending
              // order that is a newer timestamp.
              lastTime = cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME));
              Log.i(TAG, "timestamp = "+lastTime);
              list.add(msg);
        }
          
      }catch(Exception e){
          e.printStackTrace();
      }finally{
          if (cursor != null) {
              cursor.close();
              cursor = null;
          }
      }
      return list;
        
    }
    
    //按时间倒序从index起分页获取记录，跳过已删除的消息
    synchronized public static List<MessageBean> queryRecord(String userId,int index) {
        Cursor cursor = null;
        List<MessageBean> list= new ArrayList<MessageBean>();
        try{
            if(DBManager.db == null){
                DBManager.db =   DBManager.helper.getWritableDatabase();
            }
            // In SQLite, LIMIT a, b skips a rows and returns up to b, so index 40 with MAX_MESSAGE
            // 20 returns the 41st to 60th newest rows.
            cursor = DBManager.db.rawQuery( "SELECT * FROM " + quoteIdentifier(userId) + " order by " + KEY_MSG_TIME + " desc"+" limit "+index+" , "+MAX_MESSAGE, null);
            //将数据填充至List集合
            while(cursor.moveToNext()){
                MessageBean msg = new MessageBean();
                msg.set_id(cursor.getLong(cursor.getColumnIndex(KEY_ID)));
                msg.setMsg_type(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                msg.setUser_id(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
                msg.setMsg_id(cursor.getString(cursor.getColumnIndex(KEY_MSG_ID)));
                msg.setMsg_rand(cursor.getLong(cursor.getColumnIndex(KEY_MSG_RAND)));
                msg.setMsg_seq(cursor.getLong(cursor.getColumnIndex(KEY_MSG_SEQ)));
                msg.setMsg_timestamp(cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME)));
                msg.setSummary(cursor.getString(cursor.getColumnIndex(KEY_SUMMARY)));
                msg.setDesrc(cursor.getString(cursor.getColumnIndex(KEY_DESRC)));
                msg.setDesrc_ext((cursor.getString(cursor.getColumnIndex(KEY_DESRC_EXT))));
                msg.setCharge((cursor.getDouble(cursor.getColumnIndex(KEY_CHARGE))));
                msg.setStatus(cursor.getInt(cursor.getColumnIndex(KEY_STATUS)));
                msg.setIsSelf(cursor.getInt(cursor.getColumnIndex(KEY_IS_SELF)));
                msg.setRead(cursor.getInt(cursor.getColumnIndex(KEY_IS_READED)));
                msg.setPeer_read(cursor.getInt(cursor.getColumnIndex(KEY_IS_PEER_READED)));
                msg.setImage_thumb_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_THUMB_PATH)));
                msg.setImage_large_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LARGE_PAHT)));
                msg.setImagelocal_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LOCAL_PATH)));
                msg.setVoice_path(cursor.getString(cursor.getColumnIndex(KEY_VOICE_PATH)));
                msg.setVoice_duration(cursor.getLong(cursor.getColumnIndex(KEY_VOICE_DURATION)));
                msg.setVideo_preview(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PREVIEW)));
                msg.setVideo_path(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PATH)));
                msg.setVideo_duration(cursor.getLong(cursor.getColumnIndex(KEY_VIDEO_DURATION)));
                msg.setCustom_int(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_INT)));
                msg.setCustom_string(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_STRING)));
                msg.setObjectData(cursor.getBlob(cursor.getColumnIndex(KEY_OBJECT)));
                msg.setCustom_ext1(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT1)));
                msg.setCustom_ext2(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT2)));
                msg.setCustom_ext3(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT3)));
                msg.setCustom_ext4(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT4)));
                msg.setCustom_ext5((cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT5))));
                msg.setCustom_ext6(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT6)));
                
                // Deleted messages are dropped after the limit is applied, so a page can hold
                // fewer than MAX_MESSAGE messages even when older rows remain.
                if (cursor.getInt(cursor.getColumnIndex(KEY_STATUS)) != MessageStatus.msg_has_delete) {
                    list.add(msg);
                } 
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        // An empty list can mean a missing table, an offset past the end, or a page of only
        // deleted rows.
        return list;
    }
    
    //按时间倒序找到第一条自己发出且状态为2的非自定义消息，取其前一条记录的desrc_ext
    synchronized public static String queryChargeRecord(String userId){
        Cursor c = null;
        String mDesrc_ext = null;
        String table = quoteIdentifier(tableNamePrefix + userId);
        try {
            if(DBManager.db == null){
                DBManager.db =   DBManager.helper.getWritableDatabase();
            }
          String sql = "SELECT * FROM "+table+ " order by " + KEY_MSG_TIME + " desc";
          // Newest rows come first, so the loop stops at the most recent row matching the
          // condition.
          c = DBManager.db.rawQuery(sql, null);
          while(c.moveToNext()){
             int mIsSelf = c.getInt(c.getColumnIndex(KEY_IS_SELF));
             int mStatus = c.getInt(c.getColumnIndex(KEY_STATUS));
             String mType = c.getString(c.getColumnIndex(KEY_TYPE));
             // self must be 1 and status 2 as literal values, and custom-type messages are skipped
             // by comparing msg_type with MessageBigType.messageCustom.
             if(mIsSelf ==  1 &&  mStatus == 2 && (!mType.equals(MessageBigType.messageCustom))){
                 // In descending order the previous row is the next newer message, and its
                 // desrc_ext is the one read; if the match is the newest row this moves before the
                 // first row, the read throws, and null is returned.
                 c.moveToPrevious();
                 mDesrc_ext = c.getString(c.getColumnIndex(KEY_DESRC_EXT));
                 break;
             } 
          }
      }catch(Exception e){
          e.printStackTrace();
     }finally{
         if (c != null) {
             c.close();
             c = null;
         }
     }
      // Null when no row matches, when the neighbour's desrc_ext is null, or on any exception.
      return mDesrc_ext; 
    }
    
    //找到与queryChargeRecord相同的记录，将其desrc_ext置为"reset"，返回原值
    synchronized  public static String resetChargeRecord(String userId){
        String table = quoteIdentifier(tableNamePrefix + userId);
        Cursor c = null;
        String mDesrc_ext = null;
        // These defaults are never used for an update, because the update below only runs when a
        // desrc_ext value was found.
        String mid = "";
        long mseq = 0;
        try {
            if(DBManager.db == null){
                DBManager.db =   DBManager.helper.getWritableDatabase();
            }
          String sql = "SELECT * FROM "+table+ " order by " + KEY_MSG_TIME + " desc";
          c = DBManager.db.rawQuery(sql, null);
          while(c.moveToNext()){
             int mIsSelf = c.getInt(c.getColumnIndex(KEY_IS_SELF));
             int mStatus = c.getInt(c.getColumnIndex(KEY_STATUS));
             String mType = c.getString(c.getColumnIndex(KEY_TYPE));
             if(mIsSelf ==  1 &&  mStatus == 2 && (!mType.equals(MessageBigType.messageCustom))){
                 // Steps to the same newer neighbour as queryChargeRecord, and takes its key so
                 // that exact row can be updated.
                 c.moveToPrevious();
                  mDesrc_ext = c.getString(c.getColumnIndex(KEY_DESRC_EXT));
                  mid = c.getString(c.getColumnIndex(KEY_MSG_ID));
                  mseq = c.getLong(c.getColumnIndex(KEY_MSG_SEQ));
                  Log.i(TAG, "resetChargeRecord find userId  =  "+userId);
                  break;
              } 
          }
          // The cursor is closed before the update runs, and setting it to null keeps the finally
          // block from closing it twice.
          if (c != null) {
              c.close();
              c = null;
          }
          // A neighbour whose desrc_ext is null is left unchanged, and null is returned as if
          // nothing matched.
          if (mDesrc_ext != null) {
              // The String overload adds the prefix itself, so the bare userId is passed; the
              // nested synchronized call reuses the lock this thread already holds.
              updataRecord(userId,mid,mseq,KEY_DESRC_EXT,"reset");
          }
         
      }catch(Exception e){
          e.printStackTrace();
          // Failures inside updataRecord are caught there, so this catch covers the query, and it
          // turns any such error into null.
          mDesrc_ext = null;
     }finally{
          if (c != null) {
              c.close();
          }
     }
      // Returns the value before the reset, so a second call on the same row returns "reset".
      return mDesrc_ext;
    }
     
    /**
     * clear all records in the user's chat table.
     * @param userId
     */
    
    synchronized public static void clearTableAllRecord(String userId){
        try{
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            // Prefixed name; passing null where arguments deletes every row but keeps the table
            // and its schema.
            String table = quoteIdentifier(tableNamePrefix + userId);
            DBManager.db.delete(table, null, null);
        }catch(Exception e){
        }
      
    }
    
    /**
     * Takes the full table name, unlike clearTableAllRecord, and IF EXISTS makes dropping a
     * missing table a no-op; errors are swallowed.
     */
    synchronized  public static  void deleteTable(String userId){
        try{
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
           String sql = "DROP TABLE IF EXISTS " + quoteIdentifier(userId);
           //执行SQL命令
            DBManager.db.execSQL(sql);
        }catch(Exception e){
        }
      
    }
    
    //删除系统用户在2020-10-31之前的消息
    synchronized  public static void deleteSystemUser(String userId){
        try{   
            // SimpleDateFormat parses in the device's default time zone, so the cutoff is midnight
            // of that day in local time; the Locale only affects parsing rules.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = sdf.parse("2020-10-31");   //日期转换为时间戳
            Calendar cd = Calendar.getInstance();   //日历对象
            cd.setTime(date);
            // Dividing the milliseconds by 1000 gives seconds, the unit this comparison assumes
            // msg_timestamp holds.
            long timeStr = cd.getTimeInMillis() / 1000; //得到秒的形式
            if (DBManager.db == null) {
                DBManager.db =  DBManager.helper.getWritableDatabase();
            }
            // Both conditions must hold: the row's user_id equals the table's id and its timestamp
            // is strictly earlier than the cutoff.
            String where = KEY_USER_ID + " = ?  and " + KEY_MSG_TIME +" < ? ";
            String[] whereValue ={userId,String.valueOf(timeStr)};
            // Prefixed name, so the bare id is passed; parse or database errors are only printed
            // and nothing is deleted.
            String table = quoteIdentifier(tableNamePrefix + userId);
            DBManager.db.delete(table, where, whereValue); 
        }catch(Exception e){
              e.printStackTrace();
        }

    }
}
