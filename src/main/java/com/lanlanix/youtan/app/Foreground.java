/*
 * Counts started activities through the lifecycle callbacks that init registers on the
 * application. It calls the ForegroundCallback listeners only when that count leaves zero or
 * reaches it. A new screen starts before the old one stops, so switching screens moves the count 1
 * to 2 to 1 and the listeners hear nothing.
 */
package com.lanlanix.youtan.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanlanix.youtan.app.event.ForegroundCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether any activity of the app is started, and tells listeners when the app
 * moves between foreground and background.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;

    private int startedCount = 0;
    private final List<ForegroundCallback> listeners = new CopyOnWriteArrayList<>();

    public static Foreground init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Without an earlier init, the instance made here is never registered, so its count stays 0
     * and isForeground stays false.
     */
    public static Foreground get() {
        if (instance == null) {
            instance = new Foreground();
        }
        return instance;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public boolean isBackground() {
        return !isForeground();
    }

    public void addListener(ForegroundCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ForegroundCallback listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(boolean foreground) {
        for (ForegroundCallback listener : listeners) {
            // Each listener's exception is swallowed so the rest are still told. The copy-on-write
            // list also lets a listener remove itself while being notified.
            try {
                listener.getForegroundCallback(foreground);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The floor at zero covers stops whose start came before registration. A stop at zero
        // still reports background again.
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            notifyListeners(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
