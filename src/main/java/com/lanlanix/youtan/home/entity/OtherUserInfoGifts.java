/*
 * Holds one gift entry as eight public strings and makes it Parcelable so it can pass between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, id through nickname, because a Parcel is read back by position. CREATOR is what Android
 * calls to rebuild instances and arrays.
 */
package com.lanlanix.youtan.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherUserInfoGifts implements Parcelable {
    public String id;
    public String url;
    public String num;
    public String name;
    public String mark;
    public String price;
    public String headpho;
    public String nickname;

    public OtherUserInfoGifts() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.num);
        dest.writeString(this.name);
        dest.writeString(this.mark);
        dest.writeString(this.price);
        dest.writeString(this.headpho);
        dest.writeString(this.nickname);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position in both methods.
     */
    protected OtherUserInfoGifts(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.num = in.readString();
        this.name = in.readString();
        this.mark = in.readString();
        this.price = in.readString();
        this.headpho = in.readString();
        this.nickname = in.readString();
    }

    public static final Parcelable.Creator<OtherUserInfoGifts> CREATOR = new Parcelable.Creator<OtherUserInfoGifts>() {
        @Override
        public OtherUserInfoGifts createFromParcel(Parcel source) {
            return new OtherUserInfoGifts(source);
        }

        @Override
        public OtherUserInfoGifts[] newArray(int size) {
            return new OtherUserInfoGifts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
