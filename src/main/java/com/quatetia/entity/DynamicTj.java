/*
 * Holds summary fields for one entry: an id, the author's userid, nickname and avatar, a view
 * count, a tag, a follow flag and a second avatar field. Each field has a plain getter and setter,
 * with no checks or conversions.
 */
package com.quatetia.entity;

public class DynamicTj {
    private String dynamic_id;
    private String userid;
    /**
     * The view count is stored as a String, so callers must parse it before doing arithmetic, and
     * a non-numeric value only fails there.
     */
    private String view_people_num_sum;
    private String nickname;
    private String avatar;
    /**
     * This is an int starting at 0, so an object that never had it set reads 0 rather than null,
     * unlike every String field here.
     */
    private int is_follow=0;
    private String dynamic_avatar;
    private String tag;

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getView_people_num_sum() {
        return view_people_num_sum;
    }

    public void setView_people_num_sum(String view_people_num_sum) {
        this.view_people_num_sum = view_people_num_sum;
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

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getDynamic_avatar() {
        return dynamic_avatar;
    }

    public void setDynamic_avatar(String dynamic_avatar) {
        this.dynamic_avatar = dynamic_avatar;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
