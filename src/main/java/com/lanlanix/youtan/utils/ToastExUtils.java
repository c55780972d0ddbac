/*
 * Shows a short toast on the application context. It then cancels that toast on the main thread
 * after the given milliseconds, so the delay sets when it goes.
 */
package com.lanlanix.youtan.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanlanix.youtan.app.MiChatApplication;

/**
 * A toast shown for a given number of milliseconds.
 */
public class ToastExUtils {
    /**
     * Bound to the main looper, so the cancel always runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(String text, int durationMillis) {
        final Toast toast = Toast.makeText(MiChatApplication.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, durationMillis);
    }
}
