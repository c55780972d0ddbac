/*
 * Gson-mapped result of an upload, holding the file's full, middle, small and thumbnail addresses,
 * plus an update status string.
 */
package com.lanlanix.youtan.personal.entity;

import com.google.gson.annotations.SerializedName;

public class UpLoadBean {

    @SerializedName("url") public String url;
    @SerializedName("midleurl") public String midleurl;
    @SerializedName("smallurl") public String smallurl;
    @SerializedName("thumburl") public String thumburl;
    @SerializedName("update_status") public String update_status = "";

}
