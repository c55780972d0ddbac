/*
 * Represents one user entry in a multi-type list, with itemType choosing the row kind. Helper
 * methods read the raw string fields: isVerify tests verify, isVideo tests headpho and videourl,
 * and convertToOtherUserInfo copies a subset into an OtherUserInfoReqParam and returns it as JSON.
 * ShowContent maps its type text to a numeric code and exposes the first of its URLs.
 */
package com.lanlanix.youtan.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.utils.StringUtil;

public class UserlistInfo implements MultiItemEntity {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("age")
    public String age;
    public String memotext;
    @SerializedName("headpho")
    public String headpho;
    public String soundprice;
    public String videoprice;
    @SerializedName("assess")
    public String assess;
    public String distance;
    @SerializedName("videourl")
    public String videourl;
    @SerializedName("height")
    public String height;
    @SerializedName("gender")
    public String gender;
    public String plutevalue;


    public String intimacy;
    public String midleheadpho;
    public String smallheadpho;
    @SerializedName("wc")
    public String wc;
    /**
     * 1会所用户，2普通用户
     */
    public String top;
    public String area;
    @SerializedName("verify")
    public String verify;
    public String memosound;
    public String face_value;
    public String choiceness;
    public String is_online;
    /**
     * canxxoo starts at 0 and married at 1 for an instance where they are never set.
     */
    public int canxxoo = 0;
    public int married = 1;
    public String verify_icon;
    public String activity_icon;
    public String left_top_img;
    public String name_top_img;
    public String medal_img;
    public String nickname_color;
    public int is_say_hello_gift = 0;

    public String mark;
    public ShowContent show_content;
    public String[] show_medal;
    public String isFollow;


    /**
     * Constants compared against the gender string, which is kept as text rather than a number.
     */
    public static final String MAN = "1";
    public static final String LADY = "2";

    /**
     * Defaults to 1, so every entry reports type 1 until setItemType is called.
     */
    private int itemType = 1;

    /**
     * Only the exact string "1" counts. Values such as "01", " 1" or null give false.
     */
    public boolean isVerify() {
        if ("1".equals(verify)) {
            return true;
        }

        return false;
    }

    /**
     * True only when StringUtil.isEmpty reports headpho empty and videourl not empty. For example,
     * an empty headpho with a videourl gives true, while any non-empty headpho gives false even
     * when a video URL exists.
     */
    public boolean isVideo() {
        if (!StringUtil.isEmpty(headpho)) {
            return false;
        }

        if (StringUtil.isEmpty(videourl)) {
            return false;
        }

        return true;
    }

    /**
     * Copies twelve fields into the request param, with gender stored as sex, and returns the Gson
     * JSON of it. Fields such as distance, area and show_content are not carried over.
     */
    public String convertToOtherUserInfo() {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        param.nickname = nickname;
        param.midleheadpho = midleheadpho;
        param.headpho = headpho;
        param.age = age;
        param.wc = wc;
        param.plutevalue = plutevalue;
        param.memotext = memotext;
        param.verify = verify;
        param.videourl = videourl;
        param.sex = gender;
        param.height = height;
        return new Gson().toJson(param);
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public static class ShowContent {
        private String type;
        private String text;

        private String[] url;

        /**
         * Maps the type text to a code: text 34, image 35, voice 36, video 37. Anything else,
         * including null, maps to 1. The checks test video before voice, but the codes still run
         * 34 to 37 in the order text, image, voice, video.
         */
        public int getContentType() {
            if ("text".equals(type)) {
                return 34;
            } else if ("image".equals(type)) {
                return 35;
            } else if ("video".equals(type)) {
                return 37;
            } else if ("voice".equals(type)) {
                return 36;
            } else {
                return 1;
            }
        }

        /**
         * Returns only the first URL, or an empty string when url is null or has no elements. It
         * returns null only if url[0] itself is null.
         */
        public String getContentUrl() {
            if (url == null || url.length == 0) {
                return "";
            }
            return url[0];
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String[] getUrl() {
            return url;
        }

        public void setUrl(String[] url) {
            this.url = url;
        }
    }

}
