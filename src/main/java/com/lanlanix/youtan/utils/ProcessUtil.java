/*
 * Reports background whenever the process list is missing or lacks this package's process.
 */
package com.lanlanix.youtan.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Whether the app's process is out of the user's sight. */
public class ProcessUtil {

    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts as in front; a merely visible process counts
                // as background.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
