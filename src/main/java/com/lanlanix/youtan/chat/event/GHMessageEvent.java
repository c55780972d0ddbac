/*
 * Describes one user-related notice: a type string, whose three predefined values are the TYPE
 * constants, plus the user's nickname, head picture, user type, user id and a house id, all public
 * and set by the constructor.
 */
package com.lanlanix.youtan.chat.event;

public class GHMessageEvent {
    public static final String TYPE_followers = "followers";//关注
    public static final String TYPE_gold_house = "gold_house";//金房子成员
    public static final String TYPE_watctman = "watctman";//守护
    public String type;
    public String user_nickname;
    public String user_headpho;
    public String user_type;
    public String user_id;
    public String house_id;

    public GHMessageEvent(String type, String user_nickname, String user_headpho, String user_type, String user_id, String house_id) {
        this.type = type;
        this.user_nickname = user_nickname;
        this.user_headpho = user_headpho;
        this.user_type = user_type;
        this.user_id = user_id;
        this.house_id = house_id;
    }

    /**
     * Prints only user_type and user_id, so logs built from this string lack the type, nickname,
     * picture and house id.
     */
    @Override
    public String toString() {
        return "GHMessageEvent{" +
                "user_type='" + user_type + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
