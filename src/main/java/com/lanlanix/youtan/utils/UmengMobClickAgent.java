/*
 * Sends analytics events through the Umeng MobclickAgent. The public OnEvent overloads fill in the
 * application context and, when no map is given, an empty attribute map, so every event goes
 * through the same private call. getInstance uses double-checked locking to create the single
 * instance.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;

import com.lanlanix.youtan.app.MiChatApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengMobClickAgent {

    private static UmengMobClickAgent umengMobClickAgent;

    public static UmengMobClickAgent getInstance() {
        if (umengMobClickAgent == null) {
            synchronized (UmengMobClickAgent.class) {
                if (umengMobClickAgent == null) {
                    umengMobClickAgent = new UmengMobClickAgent();
                }
            }
        }
        return umengMobClickAgent;
    }

    private UmengMobClickAgent() {
    }


    /**
     * Helper for building a one-entry attribute map to pass to OnEvent.
     */
    public static HashMap<String, String> newHashMap(String key, String value) {
        HashMap<String, String> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put(key, value);
        return objectObjectHashMap;
    }


    public void OnEvent(String event) {
        OnEvent(null, event, null);
    }

    public void OnEvent(String event, HashMap<String, String> map) {
        OnEvent(null, event, map);
    }

    private void OnEvent(Context content, String event, HashMap<String, String> map) {

        try {
            // Null content falls back to the application context and a null map to an empty one;
            // any exception from the analytics call is printed and dropped.
            MobclickAgent.onEvent(content == null ? MiChatApplication.getContext() : content, event, map == null ? new HashMap() : map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
