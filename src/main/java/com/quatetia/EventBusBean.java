/*
 * Plain message object carried on EventBus to report a follow-state change; the sender fills the
 * three fields through the setters and subscribers read them back, with no checks on any value.
 */
package com.quatetia;

/**
 * EventBus 消息：某用户的关注状态已改变。follow 为 "Y"/"N"，position 为该用户在打开详情页的列表中的位置
 */
public class EventBusBean {
    private String userId;
    private String follow;
    private int position;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
