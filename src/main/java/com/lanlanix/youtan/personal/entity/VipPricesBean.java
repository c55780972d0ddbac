/*
 * Holds one price option of a product as plain strings: ids, a display name and its color, money
 * and dollar amounts with their orgin_ counterparts, and a purchase id. It is Parcelable so it can
 * travel inside VipProductsBean's prices list. Its fields carry no SerializedName, so Gson matches
 * JSON keys to the field names exactly as written.
 */
package com.lanlanix.youtan.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VipPricesBean implements Parcelable {
    public String priceid;
    public String name;
    public String name_color;
    public String modes;
    public String title;
    public String url;
    public String orgin_money;
    public String money;
    public String google_buyid;
    public String dollar;
    public String orgin_dollar;

    /**
     * Writes fields in an order different from their declaration: url comes before money, and
     * modes after orgin_money. The Parcel constructor reads in this same order, so the two must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceid);
        dest.writeString(name);
        dest.writeString(name_color);
        dest.writeString(url);
        dest.writeString(money);
        dest.writeString(orgin_money);
        dest.writeString(modes);
        dest.writeString(title);
        dest.writeString(google_buyid);
        dest.writeString(dollar);
        dest.writeString(orgin_dollar);
    }

    public VipPricesBean() {

    }

    /**
     * Follows the write order above, not the order in which the fields are declared.
     */
    protected VipPricesBean(Parcel in) {
        priceid = in.readString();
        name = in.readString();
        name_color = in.readString();
        url = in.readString();
        money = in.readString();
        orgin_money = in.readString();
        modes = in.readString();
        title = in.readString();
        google_buyid = in.readString();
        dollar = in.readString();
        orgin_dollar = in.readString();
    }

    public static final Parcelable.Creator<VipPricesBean> CREATOR = new Parcelable.Creator<VipPricesBean>() {
        @Override
        public VipPricesBean createFromParcel(Parcel source) {
            return new VipPricesBean(source);
        }

        @Override
        public VipPricesBean[] newArray(int size) {
            return new VipPricesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
