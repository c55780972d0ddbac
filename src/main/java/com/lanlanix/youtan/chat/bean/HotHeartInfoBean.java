/*
 * Parcelable holder for three strings: a text, an image link and a web page link. The parcel is
 * written and read in the order heartInfo, imgUrl, webViewUrl.
 */
package com.lanlanix.youtan.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HotHeartInfoBean implements Parcelable {

    public String imgUrl;
    public String webViewUrl;
    public String heartInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.heartInfo);
        dest.writeString(this.imgUrl);
        dest.writeString(this.webViewUrl);
    }

    public HotHeartInfoBean() {
    }

    /**
     * The argument order is heartInfo, imgUrl, webViewUrl, which differs from the field
     * declaration order, so callers must pass the text first.
     */
    public HotHeartInfoBean(String heartInfo, String imgUrl,String webViewUrl) {
       this.imgUrl=imgUrl;
       this.webViewUrl=webViewUrl;
       this.heartInfo=heartInfo;
    }

    protected HotHeartInfoBean(Parcel in) {
        // same order as writeToParcel
        this.heartInfo=in.readString();
        this.imgUrl=in.readString();
        this.webViewUrl=in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<HotHeartInfoBean> CREATOR = new Parcelable.Creator<HotHeartInfoBean>() {
        @Override
        public HotHeartInfoBean createFromParcel(Parcel source) {
            return new HotHeartInfoBean(source);
        }

        @Override
        public HotHeartInfoBean[] newArray(int size) {
            return new HotHeartInfoBean[size];
        }
    };
}
