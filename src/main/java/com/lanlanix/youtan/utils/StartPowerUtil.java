/*
 * Passes a non-null context to IntentUtil.recordingSettingIntent, so the user can allow starting
 * by itself; a null context does nothing.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;

/**
 * Sends the user to where the app may be allowed to start by itself: the app's settings page
 * (the makers' own auto-start screens differ from device to device).
 */
public class StartPowerUtil {

    public static void start(Context context) {
        if (context != null) {
            IntentUtil.recordingSettingIntent(context);
        }
    }
}
