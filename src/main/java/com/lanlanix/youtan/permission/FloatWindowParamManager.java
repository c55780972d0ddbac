/*
 * Reports overlay permission: false for a null context, the system's canDrawOverlays answer from
 * API 23 on, and always true on older releases.
 */
package com.lanlanix.youtan.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw its floating windows over other apps.
 */
public class FloatWindowParamManager {

    public static boolean checkPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
