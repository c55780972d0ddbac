/*
 * Carries a url with its tips and toast texts. Gson fills it from JSON, and the Parcelable methods
 * let it be passed between Android components.
 */
package com.lanlanix.youtan.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InterfaceVisitBean implements Parcelable {

    @SerializedName("url") public String url;
    @SerializedName("tips") public String tips;
    @SerializedName("toast") public String toast;

    public InterfaceVisitBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order url, tips, toast must match the read order in the Parcel constructor,
        // because strings are read back by position; reordering one side would swap values.
        dest.writeString(this.url);
        dest.writeString(this.tips);
        dest.writeString(this.toast);
    }

    /**
     * CREATOR calls this to rebuild an instance from a Parcel filled by writeToParcel, with fields
     * restored in the same order they were written.
     */
    protected InterfaceVisitBean(Parcel in) {
        this.url = in.readString();
        this.tips = in.readString();
        this.toast = in.readString();
    }

    public static final Creator<InterfaceVisitBean> CREATOR = new Creator<InterfaceVisitBean>() {
        @Override
        public InterfaceVisitBean createFromParcel(Parcel source) {
            return new InterfaceVisitBean(source);
        }

        @Override
        public InterfaceVisitBean[] newArray(int size) {
            return new InterfaceVisitBean[size];
        }
    };
}
