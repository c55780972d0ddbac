/*
 * Keeps no state and calls nothing but the log, so bindPushId can be called any number of times,
 * at any point, with the same result: one info line.
 */
package com.lanlanix.youtan.push.system;

import android.util.Log;

/**
 * System push registration. This build carries no maker push service, so there is no push id to
 * bind to the account; the call only records that it was asked for.
 */
public class PushManager {
    private static final String TAG = "PushManager";

    /** Binds this device's push id to the logged-in account (none in this build). */
    public static void bindPushId() {
        Log.i(TAG, "bindPushId: no push service in this build");
    }
}
