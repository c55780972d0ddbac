/*
 * Gson-mapped profile of one matched user, held entirely in String fields: ids, nickname, head
 * photo, sex, height, wc, verify, age, memo sound, text and time, a video url, canvideo and
 * cansound values, and charm and plute values.
 */
package com.lanlanix.youtan.home.entity;

import com.google.gson.annotations.SerializedName;

public class MatchUserInfo {

    @SerializedName("userid")
    public String userid;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("sex")
    public String sex;
    @SerializedName("height")
    public String height;
    @SerializedName("wc")
    public String wc;
    @SerializedName("verify")
    public String verify;
    public String charmvalue;
    @SerializedName("age")
    public String age;
    @SerializedName("memosound")
    public String memosound;
    @SerializedName("memotext")
    public String memotext;
    /**
     * The JSON key is memomemotime, with "memo" repeated, and the field uses that same name.
     */
    @SerializedName("memomemotime")
    public String memomemotime;
    @SerializedName("videourl")
    public String videourl;
    public String plutevalue;
    @SerializedName("canvideo")
    public String canvideo;
    @SerializedName("cansound")
    public String cansound;

}
