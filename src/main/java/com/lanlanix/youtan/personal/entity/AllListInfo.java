/*
 * Gson-mapped user record from a list response, with identity, profile and counter fields. Every
 * field is a String named exactly after its JSON key, so values that look numeric, such as age,
 * goldcoin or charmvalue, must be parsed by callers before any arithmetic.
 */
package com.lanlanix.youtan.personal.entity;

import com.google.gson.annotations.SerializedName;

public class AllListInfo {

    @SerializedName("userid") public String userid;
    @SerializedName("nickname") public String nickname;
    @SerializedName("sex") public String sex;
    @SerializedName("age") public String age;
    @SerializedName("smallheadpho") public String smallheadpho;
    @SerializedName("wc") public String wc;
    @SerializedName("memotext") public String memotext;
    @SerializedName("charmvalue") public String charmvalue;
    @SerializedName("plutevalue") public String plutevalue;
    @SerializedName("usernum") public String usernum;
    @SerializedName("goldcoin") public String goldcoin;
    @SerializedName("friendly") public String friendly;
    /**
     * is_online is text, not a boolean, so callers compare its string value rather than testing it
     * as a flag.
     */
    @SerializedName("is_online") public String is_online;
    @SerializedName("verify") public String verify;
    @SerializedName("difffriendly") public String difffriendly;
    @SerializedName("nexttitle") public String nexttitle;
    @SerializedName("friendtitle") public String friendtitle;
    @SerializedName("dateline") public String dateline;

}
