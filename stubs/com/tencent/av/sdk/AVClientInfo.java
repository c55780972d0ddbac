/** Stand-in for the AV library's AVClientInfo (not served by any registry here): the running app's package name. */
package com.tencent.av.sdk;

public class AVClientInfo {
    public static String getPackageName() {
        try {
            Object name = Class.forName("android.app.ActivityThread").getMethod("currentPackageName").invoke(null);
            return name == null ? "" : name.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
