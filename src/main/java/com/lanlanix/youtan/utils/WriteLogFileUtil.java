/*
 * Holds logging helpers: a check for whether the app is built debuggable and a lookup of the
 * external storage root path. The static flags are plain settings read by other code.
 */
package com.lanlanix.youtan.utils;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.lanlanix.youtan.app.MiChatApplication;

import java.io.File;
import java.text.SimpleDateFormat;

public class WriteLogFileUtil {

    SimpleDateFormat sDateFormat;
    static boolean isWriteLog = true;
    static String logVersion = "1.5.7";
        static String TAG = "WriteLogFileUtil";

    public static boolean isApkInDebug() {
        try {
            ApplicationInfo info = MiChatApplication.getContext().getApplicationInfo();
            // Tests the debuggable bit of the application flags; if reading the context or its
            // info throws, the app is treated as not debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }


    public static void writeFileToSD(String currentMethod, String fileName) {
    }

    /**
     * Must be called only while external storage is mounted: otherwise sdDir stays null and
     * toString throws NullPointerException.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir.toString();
    }
}
