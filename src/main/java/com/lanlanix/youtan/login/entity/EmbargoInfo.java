/*
 * Gson target for a ban notice: a reason, a page address and a kfqq value, each mapped from the
 * key of the same name.
 */
package com.lanlanix.youtan.login.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 封禁状态
 */
public class EmbargoInfo {

    @SerializedName("message")
    public String message; //封禁原因

    @SerializedName("gotourl")
    public String gotourl;  //封禁客服界面地址

    @SerializedName("kfqq")
    public String kfqq;  //封禁客服地址


}
