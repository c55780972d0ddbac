/*
 * Holds one user's id, head and unread message count for display. It has no logic or checks, so
 * unset fields stay null or 0 until a setter writes them.
 */
package com.lanlanix.youtan.utils;

/**
 * A user with unread messages, shown at the top of a chat screen.
 */
public class UnReadUserTopListBean {
    private String userId;
    private String userHead;
    private int unReadNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
