/*
 * Holds global flags, a shared account string and the Application passed to setApplication;
 * getApplication returns null until it is set.
 */
package com.lanlanix.youtan.utils;

import android.app.Application;

public class Constants {
    /**
     * 开启Pjfile调试
     */
    public static boolean openPjFileDebug = false;
    /**
     * Pj日志级别
     */
    public static final int PjlogLevel = 4;
    public static String account = "";

    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application activitythread) {
        application = activitythread;
    }

}
