/*
 * Gson-mapped result of adding a photo, holding the full and small image addresses and the new
 * photo's numeric id.
 */
package com.lanlanix.youtan.personal.entity;

import com.google.gson.annotations.SerializedName;

public class AddPhotoCallbackBean {

    @SerializedName("photo") public String photo;
    @SerializedName("smallphoto") public String smallphoto;
    @SerializedName("photoid") public int photoid;

}
