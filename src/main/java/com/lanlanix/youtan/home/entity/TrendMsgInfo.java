/*
 * Plain holder for one trend message mapped from JSON: userid, nickname and headpho, plus content,
 * lastmodify and image_url, all as strings.
 */
package com.lanlanix.youtan.home.entity;

import com.google.gson.annotations.SerializedName;

public class TrendMsgInfo {

    @SerializedName("userid")
    public String userid;
    @SerializedName("content")
    public String content;
    @SerializedName("lastmodify")
    public String lastmodify;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("image_url")
    public String image_url;
}
