/*
 * Carries a single type string, set at construction, to tag a friend list refresh.
 */
package com.lanlanix.youtan.home.event;

/**
 * 刷新好友列表
 */
public class RefreshFriendEvent {
    String type;

    public RefreshFriendEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
