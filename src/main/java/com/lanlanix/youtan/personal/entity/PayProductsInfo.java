/*
 * Describes one purchasable product: identifiers, a mode string, a price and two title blocks,
 * where each title block holds two lists of LineParam segments. Gson builds this tree from JSON.
 * The Parcelable code flattens it from the top down: PayProductsInfo writes its strings, then each
 * title through writeParcelable, and each title then writes its LineParam lists. Every
 * writeToParcel must stay in step with its Parcel constructor, because values are read back by
 * position only.
 */
package com.lanlanix.youtan.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayProductsInfo implements Parcelable {

    @SerializedName("productid") public String productid;
    @SerializedName("url") public String url;
    @SerializedName("appstoreid") public String appstoreid;
    @SerializedName("modes") public String modes;
    @SerializedName("title1") public PayProductsInfo.Title1 title1;
    @SerializedName("title2") public PayProductsInfo.Title1 title2;
    @SerializedName("money") public String money;

    /**
     * A title block made of two lines, each a list of LineParam segments; line1 is written and
     * read before line2.
     */
    public static class Title1 implements Parcelable{
        @SerializedName("line1") public List<LineParam> line1;
        @SerializedName("line2") public List<LineParam> line2;

        public Title1() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.line1);
            dest.writeTypedList(this.line2);
        }

        /**
         * A null list written by writeTypedList is read back as null here, so a missing line stays
         * null after a round trip.
         */
        protected Title1(Parcel in) {
            this.line1 = in.createTypedArrayList(LineParam.CREATOR);
            this.line2 = in.createTypedArrayList(LineParam.CREATOR);
        }

        public static final Creator<Title1> CREATOR = new Creator<Title1>() {
            @Override
            public Title1 createFromParcel(Parcel source) {
                return new Title1(source);
            }

            @Override
            public Title1[] newArray(int size) {
                return new Title1[size];
            }
        };
    }

    /**
     * Has the same two-list layout and parcel order as Title1, with its own CREATOR.
     */
    public static class Title2 implements Parcelable{
        @SerializedName("line1") public List<LineParam> line1;
        @SerializedName("line2") public List<LineParam> line2;

        public Title2() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.line1);
            dest.writeTypedList(this.line2);
        }

        protected Title2(Parcel in) {
            this.line1 = in.createTypedArrayList(LineParam.CREATOR);
            this.line2 = in.createTypedArrayList(LineParam.CREATOR);
        }

        public static final Creator<Title2> CREATOR = new Creator<Title2>() {
            @Override
            public Title2 createFromParcel(Parcel source) {
                return new Title2(source);
            }

            @Override
            public Title2[] newArray(int size) {
                return new Title2[size];
            }
        };
    }

    /**
     * One segment keyed in JSON by t, c and s; s is the only int field.
     */
    public static class LineParam implements Parcelable{
        @SerializedName("t") public String t;
        @SerializedName("c") public String c;
        @SerializedName("s") public int s;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes s, c, t, the reverse of declaration order. What matters is that the Parcel
            // constructor reads in the same s, c, t order.
            dest.writeInt(this.s);
            dest.writeString(this.c);
            dest.writeString(this.t);
        }

        public LineParam() {}

        protected LineParam(Parcel in) {
            this.s = in.readInt();
            this.c = in.readString();
            this.t = in.readString();
        }

        public static final Creator<LineParam> CREATOR = new Creator<LineParam>() {
            @Override
            public LineParam createFromParcel(Parcel source) {
                return new LineParam(source);
            }

            @Override
            public LineParam[] newArray(int size) {
                return new LineParam[size];
            }
        };
    }

    public PayProductsInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productid);
        dest.writeString(this.url);
        dest.writeString(this.appstoreid);
        dest.writeString(this.modes);
        // writeParcelable stores the class name ahead of the data so readParcelable can find the
        // right CREATOR. A null title is written as a null marker and read back as null.
        dest.writeParcelable(this.title1, flags);
        dest.writeParcelable(this.title2, flags);
        // money is written last, after both titles, and must also be read last.
        dest.writeString(this.money);
    }

    protected PayProductsInfo(Parcel in) {
        this.productid = in.readString();
        this.url = in.readString();
        this.appstoreid = in.readString();
        this.modes = in.readString();
        // The class loader given here has to load the class name that writeParcelable recorded;
        // Title1 is nested in this class, so its loader also loaded this file's classes.
        this.title1 = in.readParcelable(Title1.class.getClassLoader());
        this.title2 = in.readParcelable(Title1.class.getClassLoader());
        this.money = in.readString();
    }

    public static final Parcelable.Creator<PayProductsInfo> CREATOR = new Parcelable.Creator<PayProductsInfo>() {
        @Override
        public PayProductsInfo createFromParcel(Parcel source) {
            return new PayProductsInfo(source);
        }

        @Override
        public PayProductsInfo[] newArray(int size) {
            return new PayProductsInfo[size];
        }
    };

}
