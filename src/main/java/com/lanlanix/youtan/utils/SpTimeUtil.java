/*
 * Stores per-key integers and timestamps in a private SharedPreferences file to decide whether
 * something is shown for the first time in this app version or whether enough time has passed
 * since it was last done. getInstance must run before any other method because the private
 * constructor is what opens the preferences. Check methods read a key and save methods write the
 * current version code or the current time under the same key.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlanix.youtan.app.MiChatApplication;

public class SpTimeUtil {


    private static SharedPreferences sharedPreferences;
    private static final String SP_NAME = "SpTimeUtil";
    public static final String KEY_PUSH_OPEN_DIALOG_TIME = "key_push_open_dialog_time";
    public static final String KEY_IS_SHOW_MLPP = "key_is_show_mlpp";

    public static final long DAY_TIME = 24 * 60 * 60 * 1000L;
    public static final long HOURS_TIME = 1 * 60 * 60 * 1000L;

    /**
     * Interval in milliseconds, changed at run time by setPushOpenDialogTime; starts at one day.
     */
    public static long PUSH_OPEN_DIALOG_TIME = DAY_TIME;

    private static SpTimeUtil spTimeUtil;

    public static SpTimeUtil getInstance() {
        if (spTimeUtil == null) {
            synchronized(SpTimeUtil.class) {
                if (spTimeUtil == null) {
                    spTimeUtil = new SpTimeUtil();
                }
            }
        }
        return spTimeUtil;
    }

    private SpTimeUtil() {
        sharedPreferences = MiChatApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True when the version code saved under flag is lower than the running one; a key never saved
     * reads 0, so e.g. current version 57 gives 57 - 0 > 0 and returns true.
     */
    public boolean isFirstNowVersion(String flag){
        int versionOld = sharedPreferences.getInt(flag, 0);
        int versionCode =  AppUtil.getAppVersionCode(MiChatApplication.getContext());
        int i = versionCode - versionOld;
            return i > 0;
    }

    /**
     * True only while no nonzero version code has been saved under flag.
     */
    public boolean isFirst(String flag){
        int versionOld = sharedPreferences.getInt(flag, 0);
        if (versionOld == 0){
            return true;
        }else{
            return false;
        }
    }

    public void saveFirst(String flag){
        int versionCode =  AppUtil.getAppVersionCode(MiChatApplication.getContext());
        sharedPreferences.edit().putInt(flag,versionCode).apply();
    }

    /**
     * A key never saved reads 0, so the difference is the whole epoch time and the result is true
     * for any realistic maxTime; e.g. saved one hour ago with maxTime DAY_TIME gives 3,600,000 <
     * 86,400,000 and returns false.
     */
    public boolean isBeyond(String skey, long maxTime){
        //是否超过指定的时间范围
        long l = sharedPreferences.getLong(skey, 0L);
        return (getNowTime() - l) >= maxTime;
    }

    public void saveBeyondTime(String skey){
        sharedPreferences.edit().putLong(skey, getNowTime()).apply();
    }

    private long getNowTime(){
        return System.currentTimeMillis();
    }

    public void setPushOpenDialogTime(String time){
        try{
            // The int is widened to long before multiplying, so e.g. "12" gives 12 * 3,600,000 =
            // 43,200,000 ms; a non-numeric string throws, is caught, and the previous value stays.
            PUSH_OPEN_DIALOG_TIME = (Integer.parseInt(time)) * HOURS_TIME;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
