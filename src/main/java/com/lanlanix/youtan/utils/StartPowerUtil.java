package com.lanlanix.youtan.utils;

import android.content.Context;

/**
 * Opens the system screen where the user lets the app start by itself (auto-start). Android has
 * no common screen for that, so the app's details screen is opened.
 */
public class StartPowerUtil {

    public static void start(Context context) {
        if (context == null) return;
        IntentUtil.recordingSettingIntent(context);
    }
}
