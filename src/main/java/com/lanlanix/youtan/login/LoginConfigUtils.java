/*
 * Holds login SDK keys in mutable static fields that other code assigns and reads, plus a builder
 * for the one-key login page; clearAllData resets every field to empty.
 */
package com.lanlanix.youtan.login;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Keys of the SMS-code SDK and the one-key login SDK, as the server's login configuration gives
 * them, and the look of the one-key login page.
 */
public class LoginConfigUtils {
    /**
     * These start empty and hold whatever was last assigned; nothing in this class fills them.
     */
    public static String MOB_APP_KEY = "";
    public static String MOB_APP_SECRET = "";
    public static String SY_APP_ID = "";
    /** The same keys under the names the review UI's login pages use, and the one-key login's app key. */
    public static String MOB_APPKEY = "";
    public static String MOB_APPSECRET = "";
    public static String SY_APP_KEY = "";

    /** Page configuration of the one-key login; the SDK's default look. */
    public static ShanYanUIConfig getCJSConfig(Context context) {
        // context is not used; every call builds a new config carrying only the builder's
        // defaults.
        return new ShanYanUIConfig.Builder().build();
    }

    /** Forgets the keys of the last login configuration, so the next login fetches them again. */
    public static void clearAllData() {
        MOB_APP_KEY = "";
        MOB_APP_SECRET = "";
        SY_APP_ID = "";
        MOB_APPKEY = "";
        MOB_APPSECRET = "";
        SY_APP_KEY = "";
    }
}
