/*
 * Holds the text, image, link and platform app ids and keys of one share, filled from JSON through
 * the Gson field names and passed between Android components as a Parcelable.
 */
package com.lanlanix.youtan.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述: 分享物品
 */
public class ShareInfo implements Parcelable {

    // 分享内容
    @SerializedName("body")
    public String body;
    // 分享标题
    @SerializedName("title")
    public String title;
    // 分享图片
    @SerializedName("imgurl")
    public String imgurl;
    // 微信分享id
    @SerializedName("wx_shareappid")
    public String wx_shareappid;
    // 微信分享apprkey
    @SerializedName("wx_shareapp_key")
    public String wx_shareapp_key;
    // QQ分享id
    @SerializedName("qq_shareappid")
    public String qq_shareappid;
    // QQ分享appkey
    @SerializedName("qq_shareapp_key")
    public String qq_shareapp_key;
    // 分享链接
    @SerializedName("url")
    public String url;

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    /**
     * Empty constructor for Gson and direct construction; every field starts null.
     */
    public ShareInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eight strings in a fixed order; null fields are allowed.
        dest.writeString(this.body);
        dest.writeString(this.title);
        dest.writeString(this.imgurl);
        dest.writeString(this.wx_shareappid);
        dest.writeString(this.wx_shareapp_key);
        dest.writeString(this.qq_shareappid);
        dest.writeString(this.qq_shareapp_key);
        dest.writeString(this.url);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; adding or reordering a
     * field means changing both methods together, or values land in the wrong fields.
     */
    protected ShareInfo(Parcel in) {
        this.body = in.readString();
        this.title = in.readString();
        this.imgurl = in.readString();
        this.wx_shareappid = in.readString();
        this.wx_shareapp_key = in.readString();
        this.qq_shareappid = in.readString();
        this.qq_shareapp_key = in.readString();
        this.url = in.readString();
    }
}
