/** Stand-in for the Mob library's MobSDK (not served by any registry here): remembers the app key; nothing is sent. */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;

    /**
     * Ignores secret, which the Mob library's MobSDK.init keeps.
     */
    public static void init(Context ctx, String key, String secret) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
    }

}
