/*
 * Passes the floating window check to FloatWindowParamManager for the home screen's permission
 * hints.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;

import com.lanlanix.youtan.permission.FloatWindowParamManager;

/**
 * Permission checks behind the home screen's hints.
 */
public class PermissionPageUtils {

    /** Whether the floating window permission is granted. */
    public static boolean checkFloatPermission(Context context) {
        return FloatWindowParamManager.checkPermission(context);
    }
}
