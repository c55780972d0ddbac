/*
 * Carries one boolean that is fixed at construction and read through isClose, since there is no
 * setter.
 */
package com.lanlanix.youtan.home.event;

/**
 * 关闭首页
 */
public class CloseHomeEvent {
    boolean IsClose;

    public CloseHomeEvent(boolean IsClose) {
        this.IsClose = IsClose;
    }

    public boolean isClose() {
        return IsClose;
    }
}
