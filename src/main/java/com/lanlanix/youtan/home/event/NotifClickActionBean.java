/*
 * Immutable holder for one action string, set once in the constructor; nothing here stops it being
 * null, and HomeActivity2 checks for that.
 */
package com.lanlanix.youtan.home.event;

/**
 * Sticky event for the main screen: what a tapped notification asked to open (a link or a user id).
 */
public class NotifClickActionBean {
    private final String action;

    public NotifClickActionBean(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
