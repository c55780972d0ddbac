/*
 * Holds one ranking entry that describes two users, a plain set of fields and a from_ set, plus a
 * counter. It is mapped from JSON keys through SerializedName and can be passed between Android
 * components as a Parcelable.
 */
package com.lanlanix.youtan.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoveRankModel implements Parcelable {

    @SerializedName("userid")
    public String userid;//用户ID
    @SerializedName("nickname")
    public String nickname;//昵称
    @SerializedName("wc")
    public String wc;//优探号
    @SerializedName("headpho")
    public String headpho;//头像
    @SerializedName("height")
    public String height;//身高
    @SerializedName("memotext")
    public String memotext;//个性签名
    @SerializedName("age")
    public String age;//年龄
    /**
     * The from_ fields carry the same kinds of values for the other user in the pair.
     */
    @SerializedName("from_userid")
    public String from_userid;//用户ID
    @SerializedName("from_nickname")
    public String from_nickname;//昵称
    @SerializedName("from_wc")
    public String from_wc;//优探号
    @SerializedName("from_headpho")
    public String from_headpho;//头像
    @SerializedName("from_height")
    public String from_height;//身高
    @SerializedName("from_memotext")
    public String from_memotext;//个性签名
    @SerializedName("from_age")
    public String from_age;//年龄
    /**
     * hide is never written to or read from the parcel, so a copy rebuilt through CREATOR always
     * has hide 0 whatever the original held.
     */
    @SerializedName("hide")
    public int hide = 0;
    @SerializedName("num")
    public int num;//累计送出的钻石

    public LoveRankModel() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them, fourteen strings and then num;
     * a new field must be added at the same position in both methods, or every later value is read
     * into the wrong field.
     */
    protected LoveRankModel(Parcel in) {
        userid = in.readString();
        nickname = in.readString();
        wc = in.readString();
        headpho = in.readString();
        height = in.readString();
        memotext = in.readString();
        age = in.readString();
        from_userid = in.readString();
        from_nickname = in.readString();
        from_wc = in.readString();
        from_headpho = in.readString();
        from_height = in.readString();
        from_memotext = in.readString();
        from_age = in.readString();
        num = in.readInt();
    }

    /**
     * Used by Android to rebuild instances from a parcel and to allocate typed arrays of them.
     */
    public static final Creator<LoveRankModel> CREATOR = new Creator<LoveRankModel>() {
        @Override
        public LoveRankModel createFromParcel(Parcel in) {
            return new LoveRankModel(in);
        }

        @Override
        public LoveRankModel[] newArray(int size) {
            return new LoveRankModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(wc);
        dest.writeString(headpho);
        dest.writeString(height);
        dest.writeString(memotext);
        dest.writeString(age);
        dest.writeString(from_userid);
        dest.writeString(from_nickname);
        dest.writeString(from_wc);
        dest.writeString(from_headpho);
        dest.writeString(from_height);
        dest.writeString(from_memotext);
        dest.writeString(from_age);
        dest.writeInt(num);

    }
}
