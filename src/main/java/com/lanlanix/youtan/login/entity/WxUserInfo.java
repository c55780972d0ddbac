/*
 * Gson fills these public fields from the JSON keys named in each @SerializedName, which here
 * equal the field names; sex is kept as a string.
 */
package com.lanlanix.youtan.login.entity;

import com.google.gson.annotations.SerializedName;

/** WeChat user profile (sns/userinfo). */
public class WxUserInfo {
    @SerializedName("openid")
    public String openid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("sex")
    public String sex;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    @SerializedName("headimgurl")
    public String headimgurl;
    @SerializedName("unionid")
    public String unionid;
}
