/*
 * Gson target for a third-party login answer; errno and haveuserinfo are ints, so keys missing
 * from the JSON leave them at 0.
 */
package com.lanlanix.youtan.login.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信、QQ、微博登录返回
 */
public class ThirdPartyInfo {

    @SerializedName("usersig")
    public String usersig;

    @SerializedName("errno")
    public int errno;

    @SerializedName("userid")
    public String userid;

    /**
     * Mapped from the "password" key, not the "pwd" key that UserSession.setUserInfo reads.
     */
    @SerializedName("password")
    public String password;

    @SerializedName("content")
    public String content;

    @SerializedName("haveuserinfo")
    public int haveuserinfo;

    @SerializedName("sex")
    public String sex;

}
