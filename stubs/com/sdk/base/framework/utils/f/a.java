/** Stand-in for the carrier sign-in library's crash reporter (not served by any registry here): the crash goes to the device log only. */
package com.sdk.base.framework.utils.f;

import android.content.Context;
import android.util.Log;

public class a {
    public static void a(Context context, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception", ex);
    }
}
