/** Stand-in for AndroidPicker's LogUtils (not served by any registry here): debug logging. */
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "AndroidPicker";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    private LogUtils() {
    }
}
