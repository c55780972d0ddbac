/*
 * Opens system settings screens, choosing by API level and falling back to the app's details
 * screen.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system settings screens the app asks the user to visit.
 */
public class IntentUtil {

    /**
     * Routes every screen through one launcher that adds a fallback.
     */
    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it the start throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }

    /** The app's details screen, where permissions such as recording are granted. */
    public static void recordingSettingIntent(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    /** The screen that allows the app to draw over other apps. */
    public static void floatWindowSettingIntent(Context context) {
        // The overlay permission screen exists from API 23 (M) on. Older versions open the details
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
        } else {
            recordingSettingIntent(context);
        }
    }

    /** The app's notification settings. */
    public static void notificationManagerSettingIntent(Context context) {
        // The per-app notification settings action and EXTRA_APP_PACKAGE exist from API 26 (O) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            start(context, intent);
        } else {
            recordingSettingIntent(context);
        }
    }

    /**
     * Another name for notificationManagerSettingIntent.
     */
    public static void startNotificationSetting(Context context) {
        notificationManagerSettingIntent(context);
    }
}
