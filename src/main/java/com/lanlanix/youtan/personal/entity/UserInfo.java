/*
 * One shared instance, created when the class loads, holds an id that stays null until setId; the
 * private constructor blocks any other instance.
 */
package com.lanlanix.youtan.personal.entity;

/**
 * The signed-in IM identity of this process (null when nobody is signed in).
 */
public class UserInfo {
    private static final UserInfo ourInstance = new UserInfo();

    private String id;

    public static UserInfo getInstance() {
        return ourInstance;
    }

    private UserInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
