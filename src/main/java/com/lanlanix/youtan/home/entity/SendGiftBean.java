/*
 * Holds a gift-sending reply mapped from JSON by SerializedName and makes it Parcelable for
 * passing between Android components. An instance from the no-argument constructor starts with
 * empty strings for the fields other than money, and 0 for difffriendly.
 */
package com.lanlanix.youtan.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SendGiftBean  implements Parcelable {
    @SerializedName("money")
    public String money;
    //用户当前亲密值
    @SerializedName("friendly")
    public String friendly = "";
    //当前亲密度等级名称
    @SerializedName("friendlytitle")
    public String friendlytitle = "";
    //到下个亲密度等级的差值
    @SerializedName("difffriendly")
    public int difffriendly = 0;
    //下个亲密度等级的名称
    @SerializedName("nextname")
    public String nextname = "";

    public SendGiftBean() {
    }

    /**
     * Reads four strings and one int in the order writeToParcel writes them, with difffriendly
     * fourth via readInt. A field set to null is written and read back as null, so the
     * empty-string defaults do not survive a null.
     */
    protected SendGiftBean(Parcel in) {
        this.money = in.readString();
        this.friendly = in.readString();
        this.friendlytitle = in.readString();
        this.difffriendly = in.readInt();
        this.nextname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.money);
        dest.writeString(this.friendly);
        dest.writeString(this.friendlytitle);
        dest.writeInt(this.difffriendly);
        dest.writeString(this.nextname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SendGiftBean> CREATOR = new Parcelable.Creator<SendGiftBean>() {
        @Override
        public SendGiftBean createFromParcel(Parcel source) {
            return new SendGiftBean(source);
        }

        @Override
        public SendGiftBean[] newArray(int size) {
            return new SendGiftBean[size];
        }
    };
}
