/*
 * Immutable carrier: all five values are fixed in the constructor and only read back through
 * getters, so one subscriber cannot change what another sees.
 */
package com.lanlanix.youtan.new_login.event;

/**
 * Posted after a third-party sign-in: the platform's head picture and name, its access token,
 * the open id and the platform ("wx" or "qq"), for the registration page to fill in.
 */
public class RefreshInfoEvent {
    private final String headUrl;
    private final String name;
    private final String token;
    private final String id;
    private final String thirdID;

    /**
     * All five parameters are Strings, so the order headUrl, name, token, id, thirdID is not
     * checked by the compiler; swapping two still compiles.
     */
    public RefreshInfoEvent(String headUrl, String name, String token, String id, String thirdID) {
        this.headUrl = headUrl;
        this.name = name;
        this.token = token;
        this.id = id;
        this.thirdID = thirdID;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getThirdID() {
        return thirdID;
    }
}
