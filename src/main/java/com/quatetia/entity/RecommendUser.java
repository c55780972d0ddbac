/*
 * User entry shown in user lists, with plain getters and setters and no checks on any value.
 */
package com.quatetia.entity;

/**
 * 用户列表(推荐、同城、关注/粉丝)中的一个用户
 */
public class RecommendUser {
    private String userid;
    private String nickname;
    /**
     * Avatar, sex and age start as empty strings so display code gets a non-null value; age is
     * text here, unlike the int age of a post.
     */
    private String avatar = "";
    private String sex = "";
    private String age = "";
    private String birthday;
    /**
     * Follow state is a boolean here, unlike the "Y"/"N" text carried by EventBusBean.
     */
    private boolean is_follow;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

}
