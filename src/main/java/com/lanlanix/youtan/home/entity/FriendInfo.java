/*
 * Carries friendship data: plain fields (friendly, friendtitle, friendhide, nexttitle, goldcoin,
 * istop) sit beside "other"-prefixed counterparts such as the other user's id, head photos,
 * nickname and follow value, plus one int, kickingvalue. Gson fills it by the @SerializedName
 * keys, and it travels between Android components as a Parcelable. writeToParcel and the protected
 * Parcel constructor must handle all seventeen fields in one identical order, since a Parcel has
 * no field names and is read back by position.
 */
package com.lanlanix.youtan.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FriendInfo implements Parcelable {

    @SerializedName("friendly")
    public String friendly;
    @SerializedName("friendtitle")
    public String friendtitle;
    @SerializedName("friendhide")
    public String friendhide;
    @SerializedName("nexttitle")
    public String nexttitle = "";
    @SerializedName("otherheadpho")
    public String otherheadpho;
    @SerializedName("othersmallheadpho")
    public String othersmallheadpho;
    @SerializedName("otherfriendly")
    public String otherfriendly;
    @SerializedName("otherfriendtitle")
    public String otherfriendtitle;
    /**
     * The only primitive field; a missing key leaves it at 0, and it is parcelled with
     * writeInt/readInt rather than as a string.
     */
    @SerializedName("kickingvalue")
    public int kickingvalue;
    @SerializedName("othernexttitle")
    public String othernexttitle;
    @SerializedName("otheruserid")
    public String otheruserid;
    @SerializedName("goldcoin")
    public String goldcoin;
    @SerializedName("otherfriendhide")
    public String otherfriendhide;
    @SerializedName("othergoldcoin")
    public String othergoldcoin;
    @SerializedName("othernickname")
    public String othernickname;
    @SerializedName("otherfollow")
    public String otherfollow;
    @SerializedName("istop")
    public String istop;

    public FriendInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings and the single int in a fixed sequence. If the writeInt at position nine
     * moved or became a writeString, the constructor would misread that field and every field
     * after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.friendly);
        dest.writeString(this.friendtitle);
        dest.writeString(this.friendhide);
        dest.writeString(this.nexttitle);
        dest.writeString(this.otherheadpho);
        dest.writeString(this.othersmallheadpho);
        dest.writeString(this.otherfriendly);
        dest.writeString(this.otherfriendtitle);
        dest.writeInt(this.kickingvalue);
        // otherfriendhide, othergoldcoin, othernickname and otherfollow are written last, after
        // istop, and read back in the same order.
        dest.writeString(this.othernexttitle);
        dest.writeString(this.otheruserid);
        dest.writeString(this.goldcoin);
        dest.writeString(this.istop);
        dest.writeString(this.otherfriendhide);
        dest.writeString(this.othergoldcoin);
        dest.writeString(this.othernickname);
        dest.writeString(this.otherfollow);
    }

    /**
     * Reads each value back in exactly the sequence writeToParcel wrote it. It is protected, so
     * code outside the package and subclasses goes through CREATOR.createFromParcel instead.
     */
    protected FriendInfo(Parcel in) {
        this.friendly = in.readString();
        this.friendtitle = in.readString();
        this.friendhide = in.readString();
        this.nexttitle = in.readString();
        this.otherheadpho = in.readString();
        this.othersmallheadpho = in.readString();
        this.otherfriendly = in.readString();
        this.otherfriendtitle = in.readString();
        this.kickingvalue = in.readInt();
        this.othernexttitle = in.readString();
        this.otheruserid = in.readString();
        this.goldcoin = in.readString();
        this.istop = in.readString();
        this.otherfriendhide = in.readString();
        this.othergoldcoin = in.readString();
        this.othernickname = in.readString();
        this.otherfollow = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling FriendInfo.
     * newArray backs typed-array reads.
     */
    public static final Parcelable.Creator<FriendInfo> CREATOR = new Parcelable.Creator<FriendInfo>() {
        @Override
        public FriendInfo createFromParcel(Parcel source) {
            return new FriendInfo(source);
        }

        @Override
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };
}
