/*
 * Holds one album photo entry with all twelve fields as strings. Gson fills the fields from JSON
 * through the @SerializedName keys, and the class can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.lanlanix.youtan.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 相册
 */
public class PhotoModel implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("evaluationno")
    public String evaluationno;

    @SerializedName("islock")
    public String islock;

    @SerializedName("lockhint")
    public String lockhint;

    @SerializedName("url")
    public String url;

    @SerializedName("verify")
    public String verify;

    @SerializedName("reason")
    public String reason;

    @SerializedName("evaluationok")
    public String evaluationok ;

    @SerializedName("unlocktick")
    public String unlocktick;

    @SerializedName("converurl")
    public String converurl;

    @SerializedName("dateline")
    public String dateline;

    @SerializedName("iscover")
    public String iscover;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order, with evaluationok second and
        // converurl sixth. The Parcel constructor reads in this exact order, so adding or moving a
        // field means changing both places alike, or values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.islock);
        dest.writeString(this.lockhint);
        dest.writeString(this.converurl);
        dest.writeString(this.url);
        dest.writeString(this.verify);
        dest.writeString(this.reason);
        dest.writeString(this.dateline);
        dest.writeString(this.unlocktick);
        dest.writeString(this.iscover);
    }

    /**
     * Leaves every field null until Gson or the caller sets it.
     */
    public PhotoModel() {
    }

    protected PhotoModel(Parcel in) {
        this.id = in.readString();
        this.evaluationok= in.readString();
        this.evaluationno = in.readString();
        this.islock = in.readString();
        this.lockhint = in.readString();
        this.converurl = in.readString();
        this.url = in.readString();
        this.verify = in.readString();
        this.reason = in.readString();
        this.dateline = in.readString();
        this.unlocktick = in.readString();
        this.iscover = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild PhotoModel objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PhotoModel> CREATOR = new Parcelable.Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel source) {
            return new PhotoModel(source);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
