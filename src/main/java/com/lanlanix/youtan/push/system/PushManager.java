package com.lanlanix.youtan.push.system;

import android.util.Log;

import com.lanlanix.youtan.login.entity.UserSession;

/**
 * Binds the system push channel to the logged-in user when the home screen opens. No push
 * vendor's SDK is part of this build, so the device has no push id to register: the binding is
 * remembered for the user and nothing is sent.
 */
public class PushManager {

    private static final String TAG = "PushManager";

    /** The user whose push binding was last asked for; empty before any. */
    private static String boundUserId = "";

    public static void bindPushId() {
        String userId = UserSession.getUserid();
        if (userId == null || userId.isEmpty() || userId.equals(boundUserId)) {
            return;
        }
        boundUserId = userId;
        Log.i(TAG, "bindPushId: no push channel on this device, user " + userId);
    }
}
