/*
 * Gson-mapped photo entry with full, small and middle-size addresses, plus a message timestamp
 * held as a long.
 */
package com.lanlanix.youtan.personal.entity;

import com.google.gson.annotations.SerializedName;

public class DemandPhoBean {

    @SerializedName("url") public String url;
    @SerializedName("smallurl") public String smallurl;
    @SerializedName("midleurl") public String midleurl;
    @SerializedName("msgTimestamp") public long msgTimestamp;

}
