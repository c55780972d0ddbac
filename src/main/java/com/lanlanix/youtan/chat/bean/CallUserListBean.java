/*
 * Plain data holder that pairs a numeric call id with a user id string, both reached only through
 * their getters and setters.
 */
package com.lanlanix.youtan.chat.bean;

/** A call that reached this user: call id and caller. */
public class CallUserListBean {
    private int callId;
    private String userId;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
