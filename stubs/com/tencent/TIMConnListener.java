package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMConnListener (not served by any registry here): told when
 * the in-process message service connects (on login) and disconnects (on logout).
 */
public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
