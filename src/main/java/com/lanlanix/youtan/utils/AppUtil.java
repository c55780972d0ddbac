/*
 * Answers questions about the installed app and the device through PackageManager, ActivityManager
 * and Build. Several methods fall back to the application context and the top activity kept in
 * MiChatApplication. Each lookup turns "not found" into an empty string, 0 or false rather than
 * throwing. The launch methods build the launcher intent from this app's own package name, so they
 * always start this app.
 */
package com.lanlanix.youtan.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanlanix.youtan.app.MiChatApplication;

import java.util.List;

/**
 * Facts about this app and others: version, package, channel, device model, installed apps,
 * whether the app runs; and starting or restarting it.
 */
public class AppUtil {

    /**
     * Flags 0 ask only for basic package data. NameNotFoundException becomes null, which the two
     * getters below turn into "" and 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Both a missing package and a null versionName give "". Callers never see null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /** The distribution channel, from the "CHANNEL" meta-data of the application; "" if none. */
    public static String getChannelName() {
        // The application context can be null before the application has set it up; the method
        // then gives "" instead of failing.
        Context context = MiChatApplication.getContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The meta-data value may arrive as a number rather than a string, so toString is
                // used. An integer 360 in the manifest, for example, gives "360".
                Object channel = info.metaData.get("CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    /** The device's maker and model. */
    public static String getSystemInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // getPackageInfo throws when the package is not installed, so reaching the next line
            // means it is.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The class name of the activity on top of this app's task, "" if none. */
    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // getAppTasks lists only this app's tasks. The first one's top activity is taken as
            // the current screen.
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName top = tasks.get(0).getTaskInfo().topActivity;
                if (top != null) {
                    return top.getClassName();
                }
            }
        }
        // Used when no task answers, for example when its top activity is null.
        if (MiChatApplication.TopActivity != null) {
            return MiChatApplication.TopActivity.getClass().getName();
        }
        return "";
    }

    /** Whether the app has a task with activities. */
    public static boolean isRuning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // A task entry can remain after all its activities are gone, so only a task with at
            // least one activity counts as running.
            if (info != null && info.numActivities > 0) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app at its launcher activity. */
    public static void startApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is needed because the context may not be an activity. RESET_TASK_IF_NEEDED
            // brings an existing task forward, as a launcher tap would.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /** Closes every screen and opens the app again from its launcher activity. */
    public static void restartApp() {
        MiChatApplication app = MiChatApplication.getContext();
        // The intent is built before the screens are closed. CLEAR_TASK together with NEW_TASK
        // empties any remaining task, so the launcher activity starts alone.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        app.finishActivity();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
        }
    }
}
