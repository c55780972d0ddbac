/*
 * Carries two strings, type and isopen, fixed at construction and exposed only through getters,
 * for refreshing whether calls can be made.
 */
package com.lanlanix.youtan.home.event;

/**
 * 刷新是否可拨打
 */
public class RefreshCanCallEvent {
    String type;
    String isopen;


    public RefreshCanCallEvent(String type, String isopen) {
        this.type = type;
        this.isopen = isopen;
    }

    public String getType() {
        return type;
    }

    public String getIsopen() {
        return isopen;
    }
}
