/*
 * Gson-mapped reply for a newly created trend, carrying a status string, a dateline and the trend
 * id, all as strings.
 */
package com.lanlanix.youtan.personal.entity;

import com.google.gson.annotations.SerializedName;

public class AddTrendCallbackBean {

    @SerializedName("statusstr") public String statusstr;
    @SerializedName("dateline") public String dateline;
    @SerializedName("trendid") public String trendid;

}
