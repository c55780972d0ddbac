/*
 * Records three timestamps in the "rece_push" preferences on Vivo and OPPO devices and uses them
 * to decide whether to show the auto-restart permission prompt. setRecePushTimestamp,
 * setIsAutoRestart and setShowTipsTime each write one key, but only on those two manufacturers.
 * The matching getters return 0 when a key was never written. isPerssionAutoRestart checks each
 * stamp against a three-day window from the current time. When it decides to prompt, it records
 * the prompt time so that no further prompt follows within the next three days.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

public class CheckAuotResultUtils {
    public static CheckAuotResultUtils checkAuotResultUtils;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static CheckAuotResultUtils getInstance() {
        if (checkAuotResultUtils == null) {
            checkAuotResultUtils = new CheckAuotResultUtils();
        }

        return checkAuotResultUtils;
    }

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String sp_tag = "sp_tag";
    private String sp_tag1 = "sp_tag1";
    private String sp_tag2 = "show_sp_tag";
    private String preferenceName = "rece_push";
    private String TAG = CheckAuotResultUtils.class.getSimpleName();

    /**
     * 判断是否是VIVO或者OPPO
     */
    boolean is_Vivo_OPPO() {
        String MANUFACTURER = Build.MANUFACTURER;
        // The comparison ignores case, so "vivo" and "VIVO" both match.
        return MANUFACTURER.equalsIgnoreCase("VIVO") || MANUFACTURER.equalsIgnoreCase("OPPO");
    }

    /**
     * 设置 shar 值为当前
     */
    public void setRecePushTimestamp(Context context, long timestamp) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(preferenceName, context.MODE_PRIVATE).edit();
            // On other manufacturers the editor is opened but nothing is written or committed, so
            // the stored value stays as it was (0 if never set).
            if (is_Vivo_OPPO()) {
                editor.putLong(sp_tag, timestamp);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得收到通知的时间
     *
     * @param context
     * @return
     */
    public long getRecePushTimestamp(Context context) {
        long aLong = 0;
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferenceName, context.MODE_PRIVATE);
            preferences.edit();
            // Returns 0 when no push time was stored; isPerssionAutoRestart reads that as longer
            // ago than three days.
            aLong = preferences.getLong(sp_tag, 0);
            Log.i(TAG, "getRecePushTimestamp = " + aLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aLong;
    }

    /**
     * 弹出权限提示，肯定是不允许自启动。才会进行判断
     */

    public void setIsAutoRestart(Context context, long timtamp) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(preferenceName, context.MODE_PRIVATE).edit();
            if (is_Vivo_OPPO()) {
                editor.putLong(sp_tag1, timtamp);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取弹出权限提示的时间
     */

    public long getIsAutoRestart(Context context) {
        long aLong = 0;
        try {
            SharedPreferences preferences = context.getSharedPreferences(preferenceName, context.MODE_PRIVATE);
            preferences.edit();
            aLong = preferences.getLong(sp_tag1, 0);
            Log.i(TAG, "getIsAutoRestart = " + aLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aLong;

    }

    /**
     * 设置弹出提示权限窗口的时间
     *
     * @param context
     * @param timtamp
     */
    public void setShowTipsTime(Context context, long timtamp) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(preferenceName, context.MODE_PRIVATE).edit();
            if (is_Vivo_OPPO()) {
                editor.putLong(sp_tag2, timtamp);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取弹出提示权限窗口的时间
     *
     * @param context
     */
    public long getShowTipsTime(Context context) {
        long aLong = 0;
        try {
            // Reads directly without opening an editor; an unset key yields 0.
            aLong = context.getSharedPreferences(preferenceName, context.MODE_PRIVATE).getLong(sp_tag2, 0);
            Log.i(TAG, "getShowTipsTime = " + aLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aLong;

    }


    /**
     * 是否弹出跳转到权限设置页面
     *
     * @param context
     * @return
     */
    public boolean isPerssionAutoRestart(Context context) {
        try {
            // true is the no-prompt answer. Only the branch that records a new tip time returns
            // false.
            if (!is_Vivo_OPPO()) return true;

            long curentTimeInterval = System.currentTimeMillis();
            // 观察是否在三天内给用户提示了，权限弹窗
            if (curentTimeInterval - getShowTipsTime(context) < 3 * 24 * 60 * 60 * 1000) {
                Log.i(TAG, "4444 = ");
                return true;
            }
            // 观察是3天内在有用户不弹出权限
            else if (curentTimeInterval - getIsAutoRestart(context) < 3 *24 * 60 * 60 * 1000) {
                Log.i(TAG, "5555 = ");
                return true;
            }
            // 超过3天没收到用户弹出权限
            else if (curentTimeInterval - getRecePushTimestamp(context) >= 3 *24 * 60 * 60 * 1000) {
                // 提示一次
                Log.i(TAG, "6666 = ");
                setShowTipsTime(context, curentTimeInterval);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is also the result when an exception is thrown.
        return true;
    }
}
