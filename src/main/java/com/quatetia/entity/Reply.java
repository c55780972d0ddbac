/*
 * Comment row model with plain getters and setters; type defaults to 0 for comments from the
 * server, and only a value of 1 marks a pending local one.
 */
package com.quatetia.entity;

/**
 * 一条动态评论。type 为 1 表示本地刚发出、待审核的评论
 */
public class Reply {
    private String user_id;
    private String nickname;
    /**
     * avatar has no default and may be null, unlike the entity classes that start it as an empty
     * string.
     */
    private String avatar;
    private String content;
    /**
     * time is kept as text and is not parsed here.
     */
    private String time;
    private int type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
