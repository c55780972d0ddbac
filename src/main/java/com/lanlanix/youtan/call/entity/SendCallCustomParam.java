/*
 * Profile of the calling user: id, name, head photo, sex, signature, authentication and the
 * plutevalue and charmvalue strings. It is turned into a JSON string with one shared static Gson
 * and can also be passed as a Parcelable. getSendcallinfo serialises any instance given to it, and
 * the parcel methods write and read all nine fields in one order.
 */
package com.lanlanix.youtan.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SendCallCustomParam implements Parcelable {
    static Gson gson = new Gson();

    /**
     * 发送者的用户id
     */
    @SerializedName("userid")
    public String userid;
    /**
     * 发送者的用户名
     */
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("plutevalue")
    public String plutevalue;
    @SerializedName("charmvalue")
    public String charmvalue;
    /**
     * 发送者的头像
     */
    @SerializedName("headpho")
    public String headpho;
    /**
     * 性别
     */
    @SerializedName("sex")
    public String sex;
    public String sendcallinfo;
    /**
     * 签名
     */
    @SerializedName("signature")
    public String signature;
    /**
     * 认证信息
     */
    @SerializedName("authentication")
    public String authentication;

    /**
     * A plain new Gson() leaves out null fields, so only the fields set on cparam appear in the
     * result; a null cparam yields the string null.
     */
    public static String getSendcallinfo(SendCallCustomParam cparam) {
        return gson.toJson(cparam);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.plutevalue);
        dest.writeString(this.charmvalue);
        dest.writeString(this.headpho);
        dest.writeString(this.sex);
        dest.writeString(this.sendcallinfo);
        dest.writeString(this.signature);
        dest.writeString(this.authentication);
    }

    public SendCallCustomParam() {
    }

    /**
     * Must read the nine strings in the same order writeToParcel writes them.
     */
    protected SendCallCustomParam(Parcel in) {
        this.userid = in.readString();
        this.nickname = in.readString();
        this.plutevalue = in.readString();
        this.charmvalue = in.readString();
        this.headpho = in.readString();
        this.sex = in.readString();
        this.sendcallinfo = in.readString();
        this.signature = in.readString();
        this.authentication = in.readString();
    }

    public static final Parcelable.Creator<SendCallCustomParam> CREATOR = new Parcelable.Creator<SendCallCustomParam>() {
        @Override
        public SendCallCustomParam createFromParcel(Parcel source) {
            return new SendCallCustomParam(source);
        }

        @Override
        public SendCallCustomParam[] newArray(int size) {
            return new SendCallCustomParam[size];
        }
    };
}
