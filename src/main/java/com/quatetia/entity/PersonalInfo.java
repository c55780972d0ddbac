/*
 * Carries one user's profile, account, price and binding values as public fields. Gson fills it
 * from JSON through the @SerializedName keys, and Android passes it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must visit the same fields in the same
 * order with the same types, because a Parcel is read by position, with no names. Most String
 * fields start as empty strings and the device fields start as null, while canvideo, canvoice,
 * canxxoo and married start as "1".
 */
package com.quatetia.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息实体
 */
public class PersonalInfo implements Parcelable {

    //设备cid
    @SerializedName("deviceId")
    public String deviceId;
    //渠道id
    @SerializedName("udid")
    public String udid;
    //性别
    @SerializedName("sex")
    public String sex;
    //本机设备号
    @SerializedName("imei")
    public String imei;
    //MAC 地址
    @SerializedName("mac")
    public String mac;
    //手机卡识别号
    @SerializedName("imsi")
    public String imsi;
    //密码
    @SerializedName("pwd")
    public String pwd;

    public long id;
    //用户id
    @SerializedName("userid")
    public String userid = "";
    //群聊需要的sign
    @SerializedName("usersig")
    public String usersig = "";
    //用户号码
    @SerializedName("usernum")
    public String usernum = "";
    //用户昵称
    @SerializedName("nickname")
    public String nickname = "";
    //用户生日
    @SerializedName("birthday")
    public String birthday = "";
    //签名
    @SerializedName("memotext")
    public String memoText = "";
    //声音内容
    @SerializedName("memosound")
    public String memoSound = "";
    //年龄
    @SerializedName("age")
    public String age = "";
    //区域
    @SerializedName("area")
    public String area = "";
    //兴趣
    @SerializedName("interest")
    public String interest = "";
    //工作
    @SerializedName("work")
    public String work = "";
    //身高
    @SerializedName("height")
    public String height = "";
    //wx号码
    @SerializedName("wc")
    public String wc = "";
    //头像
    @SerializedName("headpho")
    public String headpho = "";
    //男女用户 都是原图的头像
    @SerializedName("midleheadpho")
    public String midleheadpho = "";
    //男女用户 此用户的小头像
    @SerializedName("smallheadpho")
    public String smallheadpho = "";
    //视频
    @SerializedName("videourl")
    public String videourl = "";
    //是否审核通过
    @SerializedName("verify")
    public String verify = "";
    //是否提交审核
    @SerializedName("checkheadpho")
    public String checkHeadpho = "";
    //视频
    @SerializedName("checkvideourl")
    public String checkvideourl = "";
    //视频请求权限
    @SerializedName("canvideo")
    public String canvideo = "1";
    //语音请求权限
    @SerializedName("canvoice")
    public String canvoice = "1";
    //xxoo权限
    @SerializedName("canxxoo")
    public String canxxoo = "1";
    //邀请码
    @SerializedName("married")
    public String married = "1";
    //视频聊天费用 金币数量
    @SerializedName("videoprice")
    public String videoprice = "";
    //语音聊天费用 金币数量
    @SerializedName("soundprice")
    public String soundprice = "";
    //这个用户被赠送的礼品数量
    @SerializedName("assess")
    public String assess = "";
    //富豪值
    @SerializedName("plutevalue")
    public String plutevalue = "";
    //魅力值
    @SerializedName("charmvalue")
    public String charmvalue = "";
    //最小聊天价格
    @SerializedName("minsoundprice")
    public String minsoundprice = "";
    //最大聊天
    @SerializedName("maxsoundprice")
    public String maxsoundprice = "";
    //最小视频聊天
    @SerializedName("minvideoprice")
    public String minvideoprice = "";
    //最大视频聊天
    @SerializedName("maxvideoprice")
    public String maxvideoprice = "";
    //价格描述
    @SerializedName("pricedesc")
    public String pricedesc = "";
    //首充的描述
    @SerializedName("memomemotime")
    public String memomemotime = "";

    /**
     * The recharge pair is parcelled, unlike the earned-money pair below.
     */
    @SerializedName("rechargemoney")
    public String rechargemoney = "";
    @SerializedName("rechargemoneydesc")
    public String rechargemoneydesc = "";

    /**
     * writeToParcel never writes earnedmoney or earnedmoneydesc, so after a parcel round trip both
     * read back as their empty defaults.
     */
    @SerializedName("earnedmoney")
    public String earnedmoney = "";

    @SerializedName("earnedmoneydesc")
    public String earnedmoneydesc = "";

    //token
    @SerializedName("token")
    public String token;

    /**
     * None of the five bind_*_nickname fields is parcelled, so an object rebuilt from a Parcel
     * holds empty strings for all of them.
     */
    @SerializedName("bind_qq_nickname")
    /** 绑定账号的昵称 */
    public String bind_qq_nickname ="";
    @SerializedName("bind_wx_nickname")
    public String bind_wx_nickname="";
    @SerializedName("bind_twitter_nickname")
    public String bind_twitter_nickname="";
    @SerializedName("bind_google_nickname")
    public String bind_google_nickname="";
    @SerializedName("bind_facebook_nickname")
    public String bind_facebook_nickname="";

    //七牛token信息----集合
    public List<QiniuUploadParams> qiniuUploadParams = new ArrayList<>();

    /**
     * Leaves every field at its declared default; Gson uses a no-argument constructor when one
     * exists.
     */
    public PersonalInfo() {
    }

    /**
     * Sets only headpho, nickname and memoText; for example, userid stays "" and token stays null.
     */
    public PersonalInfo(String headpho, String nickname,String memoText) {
    	this.headpho = headpho;
    	this.nickname = nickname;
    	this.memoText = memoText;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every parcelled value is a String or a long, with no file descriptors,
        // so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: deviceId is never written,
        // and udid comes first. Adding, removing or reordering a line here without the same change
        // there shifts every later read onto the wrong field.
        dest.writeString(this.udid);
        dest.writeString(this.sex);
        dest.writeString(this.imei);
        dest.writeString(this.mac);
        dest.writeString(this.imsi);
        dest.writeString(this.pwd);
        // The single writeLong must stay between pwd and userid to line up with readLong in the
        // constructor.
        dest.writeLong(this.id);
        dest.writeString(this.userid);
        dest.writeString(this.usersig);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        dest.writeString(this.birthday);
        dest.writeString(this.memoText);
        dest.writeString(this.memoSound);
        dest.writeString(this.age);
        dest.writeString(this.area);
        dest.writeString(this.interest);
        dest.writeString(this.work);
        dest.writeString(this.height);
        dest.writeString(this.wc);
        dest.writeString(this.headpho);
        // midleheadpho is skipped between headpho and smallheadpho, so the receiver gets its empty
        // default.
        dest.writeString(this.smallheadpho);
        dest.writeString(this.videourl);
        dest.writeString(this.verify);
        dest.writeString(this.checkHeadpho);
        dest.writeString(this.checkvideourl);
        dest.writeString(this.canvideo);
        dest.writeString(this.canvoice);
        // canxxoo and married are not written, so the receiver always sees "1" whatever the sender
        // held.
        dest.writeString(this.videoprice);
        dest.writeString(this.soundprice);
        dest.writeString(this.assess);
        dest.writeString(this.plutevalue);
        dest.writeString(this.charmvalue);
        dest.writeString(this.minsoundprice);
        dest.writeString(this.maxsoundprice);
        dest.writeString(this.minvideoprice);
        dest.writeString(this.maxvideoprice);
        dest.writeString(this.pricedesc);
        dest.writeString(this.memomemotime);
        dest.writeString(this.rechargemoney);
        dest.writeString(this.rechargemoneydesc);
    }

    /**
     * Field initializers run before this body, so anything not read keeps its default: deviceId
     * and token stay null, and qiniuUploadParams becomes a new empty list. A null that was written
     * reads back as null and replaces an empty-string default.
     */
    protected PersonalInfo(Parcel in) {
        this.udid = in.readString();
        this.sex = in.readString();
        this.imei = in.readString();
        this.mac = in.readString();
        this.imsi = in.readString();
        this.pwd = in.readString();
        this.id = in.readLong();
        this.userid = in.readString();
        this.usersig = in.readString();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.birthday = in.readString();
        this.memoText = in.readString();
        this.memoSound = in.readString();
        this.age = in.readString();
        this.area = in.readString();
        this.interest = in.readString();
        this.work = in.readString();
        this.height = in.readString();
        this.wc = in.readString();
        this.headpho = in.readString();
        this.smallheadpho = in.readString();
        this.videourl = in.readString();
        this.verify = in.readString();
        this.checkHeadpho = in.readString();
        this.checkvideourl = in.readString();
        this.canvideo = in.readString();
        this.canvoice = in.readString();
        this.videoprice = in.readString();
        this.soundprice = in.readString();
        this.assess = in.readString();
        this.plutevalue = in.readString();
        this.charmvalue = in.readString();
        this.minsoundprice = in.readString();
        this.maxsoundprice = in.readString();
        this.minvideoprice = in.readString();
        this.maxvideoprice = in.readString();
        this.pricedesc = in.readString();
        this.memomemotime = in.readString();
        this.rechargemoney = in.readString();
        this.rechargemoneydesc = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field by name to unmarshal PersonalInfo
     * objects.
     */
    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel source) {
            return new PersonalInfo(source);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new PersonalInfo[size];
        }
    };
}
