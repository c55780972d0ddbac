/*
 * Gson-mapped set of payment parameters. timestamp is the only field parsed as an int, so a
 * non-numeric value there makes the parse fail.
 */
package com.lanlanix.youtan.personal.entity;

import com.google.gson.annotations.SerializedName;

public class VipPayInfo {
    @SerializedName("appid")
    public String appid;
    @SerializedName("noncestr")
    public String noncestr;
    @SerializedName("packagevalue")
    public String packagevalue;
    @SerializedName("paymode")
    public String paymode;
    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("prepayid")
    public String prepayid;
    @SerializedName("sign")
    public String sign;
    @SerializedName("timestamp")
    public int timestamp;
    @SerializedName("data")
    public String data;
}
