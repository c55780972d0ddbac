/*
 * Holds one ranking entry read from JSON by Gson: seven string fields plus the integer fields num
 * and hide. It is also Parcelable, with writeToParcel and the Parcel constructor handling the
 * fields in the same order.
 */
package com.lanlanix.youtan.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RankModel implements Parcelable {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("wc")
    public String wc;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("height")
    public String height;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("age")
    public String age;
    /**
     * Gson builds through the no-arg constructor, so num and hide keep 0 when the JSON leaves them
     * out.
     */
    @SerializedName("num")
    public int num=0;
    @SerializedName("hide")
    public int hide=0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.wc);
        dest.writeString(this.headpho);
        dest.writeString(this.height);
        dest.writeString(this.memotext);
        dest.writeString(this.age);
        // The two ints go after the seven strings, and the constructor reads them in the same
        // order. Reordering one side alone would shift values into the wrong fields.
        dest.writeInt(this.num);
        dest.writeInt(this.hide);

    }

    public RankModel() {
    }

    protected RankModel(Parcel in) {
        this.userid = in.readString();
        this.nickname = in.readString();
        this.wc = in.readString();
        this.headpho = in.readString();
        this.height = in.readString();
        this.memotext = in.readString();
        this.age = in.readString();
        this.num=in.readInt();
        this.hide=in.readInt();
    }

    /**
     * The static CREATOR Parcelable requires, used to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Creator<RankModel> CREATOR = new Creator<RankModel>() {
        @Override
        public RankModel createFromParcel(Parcel source) {
            return new RankModel(source);
        }

        @Override
        public RankModel[] newArray(int size) {
            return new RankModel[size];
        }
    };
}
