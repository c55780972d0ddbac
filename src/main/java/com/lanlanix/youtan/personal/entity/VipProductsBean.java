/*
 * Describes one product: ids, names, validity, images, colors, a list of hint strings, and its
 * price options as VipPricesBean entries. writeToParcel and the Parcel constructor move it across
 * Android components, with the hint and prices lists written inside the field stream. Both methods
 * must keep the same order; each price is in turn written and read by VipPricesBean's own parcel
 * methods.
 */
package com.lanlanix.youtan.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VipProductsBean implements Parcelable {
    public String productid;
    public String name;
    public String name_next;
    public String validity;
    public String url;
    public String lager_url;
    public String right_name;
    public String right_url;
    public String name_color;
    public String back_color;
    public List<String> hint;
    public List<VipPricesBean> prices;
    public String background_s;
    public String background_e;

    /**
     * hint is written fourth, and back_color comes before name_color, unlike the declaration
     * order; the reader follows this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productid);
        dest.writeString(name);
        dest.writeString(name_next);
        // A null hint is written as a null marker, and because the reader fills a fresh list, it
        // reads back as an empty list, not null.
        dest.writeStringList(hint);
        dest.writeString(validity);
        dest.writeString(url);
        dest.writeString(lager_url);
        dest.writeString(right_name);
        dest.writeString(right_url);
        dest.writeString(back_color);
        dest.writeString(name_color);
        dest.writeTypedList(prices);
        dest.writeString(background_s);
        dest.writeString(background_e);
    }

    public VipProductsBean() {
    }

    protected VipProductsBean(Parcel in) {
        productid = in.readString();
        name = in.readString();
        name_next = in.readString();
        // The list must exist before readStringList, because that call fills the list it is given
        // instead of returning a new one.
        hint = new ArrayList<String>();
        in.readStringList(hint);
        validity = in.readString();
        url = in.readString();
        lager_url = in.readString();
        right_name = in.readString();
        right_url = in.readString();
        back_color = in.readString();
        name_color = in.readString();
        // Each price is rebuilt through VipPricesBean.CREATOR, so its fields must be read in the
        // order VipPricesBean.writeToParcel writes them.
        prices = in.createTypedArrayList(VipPricesBean.CREATOR);
        background_s = in.readString();
        background_e = in.readString();
    }

    public static final Parcelable.Creator<VipProductsBean> CREATOR = new Parcelable.Creator<VipProductsBean>() {
        @Override
        public VipProductsBean createFromParcel(Parcel source) {
            return new VipProductsBean(source);
        }

        @Override
        public VipProductsBean[] newArray(int size) {
            return new VipProductsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
