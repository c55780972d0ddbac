/*
 * Gson-mapped holder for name, desc and price strings plus a list of FastPayVipBean pay modes;
 * unlike FastModel it has no googlepay_buyid and is not Parcelable.
 */
package com.lanlanix.youtan.home.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FastVipModel {
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    @SerializedName("price")
    public String price;
    @SerializedName("pay_modes")
    public List<FastPayVipBean> pay_modes;
}
