/** Stand-in for AndroidUtilCode's ToastUtils (not served by any registry here): short toasts on the main thread. */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(final CharSequence text) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Each call makes a new toast and never cancels one still on screen, unlike
                // AndroidUtilCode, which cancels the previous toast first.
                Toast.makeText(Utils.getApp(), text == null ? "null" : text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private ToastUtils() {
    }
}
