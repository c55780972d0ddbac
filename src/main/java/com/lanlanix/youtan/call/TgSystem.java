/*
 * Static helpers about app and process state: starting a service the way API level 26 and later
 * require, checking whether a package is installed, and bringing this app's task to the front.
 * setTopApp first asks isRunningForeground and does nothing if this process already has foreground
 * importance.
 */
package com.lanlanix.youtan.call;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class TgSystem {

    /**
     * From API 26 the service is started as a foreground service, which must then call
     * startForeground soon after it starts; earlier versions use a plain start.
     */
    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * A null or empty name returns false; otherwise it scans the installed package list, which the
     * GET_UNINSTALLED_PACKAGES flag widens to packages uninstalled but with data kept.
     */
    public static boolean appIsExist(Context ctx, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        PackageManager pm = ctx.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo info : pinfo) {
            if (info.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * Looks through up to 100 running tasks and moves the first one whose top activity belongs to
     * this package to the front.
     */
    public static void setTopApp(Context context) {
        if (isRunningForeground(context)) {
            return;
        }
        //获取ActivityManager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        //获得当前运行的task(任务)
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager
                .getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            //找到本应用的 task，并将它切换到前台
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }

    /**
     * True only when a process with this app's process name has foreground importance.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
