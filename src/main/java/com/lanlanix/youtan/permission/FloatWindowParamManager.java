package com.lanlanix.youtan.permission;

import android.content.Context;

import com.lanlanix.youtan.utils.PermissionPageUtils;

/** Whether the app may show its floating windows (draw over other apps). */
public class FloatWindowParamManager {

    public static boolean checkPermission(Context context) {
        return PermissionPageUtils.checkFloatPermission(context);
    }
}
