/*
 * Runs as a started, non-bindable foreground service with an ongoing low-importance notification.
 * The notification keeps the process alive in the background. From Android O on, it creates its
 * own notification channel once before building that notification.
 */
package com.lanlanix.youtan.chat.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * The core process: a foreground service that keeps the app's process, and with it the IM
 * connection, alive while the app is in the background. Started by StartCoreProcessUtil.
 */
public class CoreService extends Service {
    private static final String CHANNEL_ID = "core_service";
    /**
     * Fixed id, so startForeground and stopForeground always refer to the same notification.
     */
    private static final int NOTIFICATION_ID = 20190601;

    @Override
    public void onCreate() {
        super.onCreate();
        // Going foreground in onCreate matters because MyJobService starts this with
        // startForegroundService on O and later, and the system expects startForeground soon after
        // such a start.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it; the intent and
        // flags are not read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only once; later runs find it by CHANNEL_ID and reuse it.
            // IMPORTANCE_MIN keeps it silent.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_MIN));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            // Before O there are no channels, so the older constructor is used.
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true)
                .build();
    }
}
