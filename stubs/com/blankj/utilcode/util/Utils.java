/** Stand-in for AndroidUtilCode's Utils (not served by any registry here): finds the running Application. */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    /**
     * This only stores the Application, while AndroidUtilCode's init also registers its activity
     * lifecycle callbacks.
     */
    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        if (app != null) return app;
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            app = (Application) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Utils is not initialised", e);
        }
        return app;
    }

    private Utils() {
    }
}
