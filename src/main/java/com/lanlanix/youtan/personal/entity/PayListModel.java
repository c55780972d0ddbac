/*
 * Product list for a payment page. Gson fills the products list and the ad and money strings, and
 * the Parcelable methods pass the whole model between Android components, flattening each
 * PayProductsInfo through its own Parcelable code.
 */
package com.lanlanix.youtan.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayListModel implements Parcelable{

    @SerializedName("products") public List<PayProductsInfo> products;
    @SerializedName("adheight") public String adheight;
    @SerializedName("mainadurl") public String mainadurl;
    @SerializedName("money") public String money;
    @SerializedName("moneydesc") public String moneydesc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written first and products last, and the Parcel constructor reads in
        // exactly this order, so both sides must change together.
        dest.writeString(this.adheight);
        dest.writeString(this.mainadurl);
        dest.writeString(this.money);
        dest.writeString(this.moneydesc);
        // writeTypedList writes the list size, or a null marker for a null list, and then flattens
        // each PayProductsInfo with its own writeToParcel.
        dest.writeTypedList(this.products);
    }

    public PayListModel() {}

    protected PayListModel(Parcel in) {
        this.adheight = in.readString();
        this.mainadurl = in.readString();
        this.money = in.readString();
        this.moneydesc = in.readString();
        // createTypedArrayList returns null when a null list was written; otherwise it builds an
        // ArrayList, creating each element with PayProductsInfo.CREATOR.
        this.products = in.createTypedArrayList(PayProductsInfo.CREATOR);
    }

    public static final Creator<PayListModel> CREATOR = new Creator<PayListModel>() {
        @Override
        public PayListModel createFromParcel(Parcel source) {
            return new PayListModel(source);
        }

        @Override
        public PayListModel[] newArray(int size) {
            return new PayListModel[size];
        }
    };
}
