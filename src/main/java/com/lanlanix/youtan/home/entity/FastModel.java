/*
 * Holds one offer's name, desc and price strings, its list of FastPayBean pay modes and a
 * googlepay_buyid. Gson fills it through the @SerializedName keys, and it moves between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must visit the five fields
 * in the same order, and Android rebuilds instances through CREATOR.
 */
package com.lanlanix.youtan.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FastModel implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    @SerializedName("price")
    public String price;
    @SerializedName("pay_modes")
    public List<FastPayBean> pay_modes;
    @SerializedName("googlepay_buyid")
    public String googlepay_buyid;

    public FastModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.price);
        dest.writeList(this.pay_modes);
        dest.writeString(this.googlepay_buyid);
    }

    protected FastModel(Parcel in) {
        this.name = in.readString();
        this.desc = in.readString();
        this.price = in.readString();
        // readList appends into a list it is given rather than creating one, so an empty ArrayList
        // is made first. A null pay_modes written by writeList therefore comes back as an empty
        // list, not null.
        this.pay_modes = new ArrayList<>();
        in.readList(this.pay_modes,FastPayBean.class.getClassLoader());
        this.googlepay_buyid = in.readString();
    }

    public static final Parcelable.Creator<FastModel> CREATOR = new Parcelable.Creator<FastModel>() {
        @Override
        public FastModel createFromParcel(Parcel source) {
            return new FastModel(source);
        }

        @Override
        public FastModel[] newArray(int size) {
            return new FastModel[size];
        }
    };
}
