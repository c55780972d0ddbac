/*
 * Gson-mapped model holding three strings, a string list under pay_list, and a list of
 * VipProductsBean entries.
 */
package com.lanlanix.youtan.personal.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipListModel {
    @SerializedName("statutext")
    public String statutext;
    @SerializedName("mainadurl")
    public String mainadurl;
    @SerializedName("adheight")
    public String adheight;
    @SerializedName("pay_list")
    public List<String> pay_list;
    @SerializedName("vipProductsBean")
    public List<VipProductsBean> vipProductsBean;

}
