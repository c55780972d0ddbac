/*
 * Gson target for a WeChat OpenID token answer that can also travel in a Bundle or Intent as a
 * Parcelable; all five fields, including expires_in, are kept as strings.
 */
package com.lanlanix.youtan.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 微信OpenId
 */
public class WxOpenInfo implements Parcelable {

    @SerializedName("access_token") public String accessToken;
    @SerializedName("expires_in") public String expiresIn;
    @SerializedName("refresh_token") public String refreshToken;
    @SerializedName("openid") public String openid;
    @SerializedName("scope") public String scope;


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one method without the other shifts every value after it.
     */
    protected WxOpenInfo(Parcel in) {
        accessToken = in.readString();
        expiresIn = in.readString();
        refreshToken = in.readString();
        openid = in.readString();
        scope = in.readString();
    }

    /**
     * Required by Parcelable so the platform can rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<WxOpenInfo> CREATOR = new Creator<WxOpenInfo>() {
        @Override
        public WxOpenInfo createFromParcel(Parcel in) {
            return new WxOpenInfo(in);
        }

        @Override
        public WxOpenInfo[] newArray(int size) {
            return new WxOpenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(expiresIn);
        dest.writeString(refreshToken);
        dest.writeString(openid);
        dest.writeString(scope);
    }
}
