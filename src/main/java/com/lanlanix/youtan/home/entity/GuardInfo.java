/*
 * Gson-filled and Parcelable holder for three strings, headpho, relation and relation_have;
 * writeToParcel and the Parcel constructor process them in the same order.
 */
package com.lanlanix.youtan.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GuardInfo implements Parcelable {

    @SerializedName("headpho")
    public String headpho;
    /**
     * The JSON key is relation_img, but the field is named relation. Renaming the field is safe
     * only while this annotation keeps the key.
     */
    @SerializedName("relation_img")
    public String relation;
    @SerializedName("relation_have")
    public String relation_have;

    public GuardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headpho);
        dest.writeString(this.relation);
        dest.writeString(this.relation_have);
    }

    protected GuardInfo(Parcel in) {
        this.headpho = in.readString();
        this.relation = in.readString();
        this.relation_have = in.readString();
    }

    public static final Parcelable.Creator<GuardInfo> CREATOR = new Parcelable.Creator<GuardInfo>() {
        @Override
        public GuardInfo createFromParcel(Parcel source) {
            return new GuardInfo(source);
        }

        @Override
        public GuardInfo[] newArray(int size) {
            return new GuardInfo[size];
        }
    };
}
