/*
 * Immutable pair of a user id and that user's new follow flag, both final and set once in the
 * constructor, so receivers always read the values the sender gave.
 */
package com.lanlanix.youtan.home.event;

/**
 * Tells the lists that the follow state of a user changed: follow is "Y" (followed) or "N".
 */
public class RefreshUserFollowEvent {
    private final String userId;
    private final String follow;

    public RefreshUserFollowEvent(String userId, String follow) {
        this.userId = userId;
        this.follow = follow;
    }

    public String getUserId() {
        return userId;
    }

    public String getFollow() {
        return follow;
    }
}
