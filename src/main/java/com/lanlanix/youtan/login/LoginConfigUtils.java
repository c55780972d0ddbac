package com.lanlanix.youtan.login;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Keys of the SMS-code SDK and the one-key login SDK, as the server's login configuration gives
 * them, and the look of the one-key login page.
 */
public class LoginConfigUtils {
    public static String MOB_APP_KEY = "";
    public static String MOB_APP_SECRET = "";
    public static String SY_APP_ID = "";

    /** Page configuration of the one-key login; the SDK's default look. */
    public static ShanYanUIConfig getCJSConfig(Context context) {
        return new ShanYanUIConfig.Builder().build();
    }

    /** Forgets the keys of the last login configuration, so the next login fetches them again. */
    public static void clearAllData() {
        MOB_APP_KEY = "";
        MOB_APP_SECRET = "";
        SY_APP_ID = "";
    }
}
