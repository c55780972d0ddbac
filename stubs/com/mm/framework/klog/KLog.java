package com.mm.framework.klog;

import android.util.Log;

/**
 * Stand-in for the mm framework's KLog (not served by any registry here): writes through
 * android.util.Log. A one-argument call logs under the calling class's simple name; a call with a
 * tag joins the remaining arguments with spaces.
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    /** Logs that the calling method ran. */
    public static void d() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        log(Log.DEBUG, callerTag(), trace.length > 1 ? trace[1].getMethodName() + " executed" : "executed");
    }

    /**
     * Logs the bare message under the caller's simple class name, whereas KLog also puts the
     * caller's file, line and method in front of every message, which this stub leaves out.
     */
    public static void d(Object msg) { log(Log.DEBUG, callerTag(), String.valueOf(msg)); }
    public static void d(String tag, Object... objects) { log(Log.DEBUG, tag, join(objects)); }
    public static void i(Object msg) { log(Log.INFO, callerTag(), String.valueOf(msg)); }
    public static void i(String tag, Object... objects) { log(Log.INFO, tag, join(objects)); }
    public static void w(Object msg) { log(Log.WARN, callerTag(), String.valueOf(msg)); }
    public static void w(String tag, Object... objects) { log(Log.WARN, tag, join(objects)); }
    public static void e(Object msg) { log(Log.ERROR, callerTag(), String.valueOf(msg)); }
    public static void e(String tag, Object... objects) { log(Log.ERROR, tag, join(objects)); }

    /** Debug output with a tag, as in d(tag, objects). */
    public static void debug(String tag, Object... objects) { log(Log.DEBUG, tag, join(objects)); }

    private static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, msg == null ? "null" : msg);
    }

    /**
     * Joins several objects on one line with spaces, whereas KLog prints each object on its own
     * numbered Param line when there is more than one.
     */
    private static String join(Object... objects) {
        if (objects == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(objects[i]);
        }
        return sb.toString();
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // [0] callerTag, [1] the KLog method, [2] the caller.
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            int dot = cls.lastIndexOf('.');
            return dot >= 0 ? cls.substring(dot + 1) : cls;
        }
        return DEFAULT_TAG;
    }
}
