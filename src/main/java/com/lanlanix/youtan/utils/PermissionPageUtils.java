package com.lanlanix.youtan.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Permission checks for the system settings pages the app sends the user to. */
public class PermissionPageUtils {

    /** Whether the app may draw over other apps. */
    public static boolean checkFloatPermission(Context context) {
        if (context == null) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return Settings.canDrawOverlays(context);
    }
}
