/*
 * Carries one trend item whose JSON keys are fixed by SerializedName, and makes it Parcelable for
 * passing between Android components. Values are written and read by position, so the Parcel
 * constructor and writeToParcel must keep the same sequence. CREATOR rebuilds instances from that
 * sequence.
 */
package com.lanlanix.youtan.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtherUserInfoTrends implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("url")
    public String url;
    @SerializedName("islock")
    public String islock;
    @SerializedName("evaluationok")
    public String evaluationok;
    @SerializedName("evaluationno")
    public String evaluationno;
    @SerializedName("isvideo")
    public String isvideo;
    @SerializedName("locakhint")
    public String locakhint;
    @SerializedName("converurl")
    public String converurl;


    public OtherUserInfoTrends() {
    }

    /**
     * Reads id, trendid, islock, evaluationok, evaluationno, isvideo, locakhint, converurl, then
     * url last. This differs from the declaration order, where url is third, and it must match
     * writeToParcel rather than the field list.
     */
    protected OtherUserInfoTrends(Parcel in) {
        this.id = in.readString();
        this.trendid = in.readString();
        this.islock = in.readString();
        this.evaluationok = in.readString();
        this.evaluationno = in.readString();
        this.isvideo = in.readString();
        this.locakhint = in.readString();
        this.converurl = in.readString();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes url last to mirror the Parcel constructor. Moving it to match the declaration
        // order without changing the reader would shift every later value by one field.
        dest.writeString(this.id);
        dest.writeString(this.trendid);
        dest.writeString(this.islock);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.isvideo);
        dest.writeString(this.locakhint);
        dest.writeString(this.converurl);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OtherUserInfoTrends> CREATOR = new Parcelable.Creator<OtherUserInfoTrends>() {
        @Override
        public OtherUserInfoTrends createFromParcel(Parcel source) {
            return new OtherUserInfoTrends(source);
        }

        @Override
        public OtherUserInfoTrends[] newArray(int size) {
            return new OtherUserInfoTrends[size];
        }
    };
}
