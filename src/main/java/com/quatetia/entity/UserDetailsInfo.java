/*
 * User profile as found in the user_info part of the detail response, with plain getters and
 * setters; the detail page reads follow state and counts from it.
 */
package com.quatetia.entity;

/**
 * 用户详情(get_user_info 接口的 data.user_info)
 */
public class UserDetailsInfo {
    private String userid;
    private String nickname;
    /**
     * Avatar, sex and age default to empty strings so a profile lacking them still yields non-null
     * text.
     */
    private String avatar = "";
    private String sex = "";
    private String age = "";
    private String city;
    /**
     * Whether the current user follows this one; a boolean, while follow events use "Y"/"N"
     * strings.
     */
    private boolean is_follow;
    /**
     * Follow and fan counts are ints and stay 0 when absent.
     */
    private int follow_num;
    private int fan_num;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getFan_num() {
        return fan_num;
    }

    public void setFan_num(int fan_num) {
        this.fan_num = fan_num;
    }

}
