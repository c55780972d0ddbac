/*
 * Carries one boolean result that is set at construction and read only through isOK.
 */
package com.lanlanix.youtan.home.event;

/**
 * 解锁账号事件
 */
public class DebLockAccountEvent {
    boolean isOK;

    public DebLockAccountEvent(boolean isOK) {
        this.isOK = isOK;
    }

    public boolean isOK() {
        return isOK;
    }
}
