/** Stand-in for NewbieGuide's LogUtil (not served by any registry here): error logging. */
package com.app.hubert.guide.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "NewbieGuide";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    private LogUtil() {
    }
}
