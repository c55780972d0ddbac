/*
 * Holds one user's profile as a flat set of strings, and Gson fills it from server JSON through
 * the @SerializedName keys. It extends DBFlow's BaseModel and implements Parcelable so it can be
 * stored and passed between Android components. writeToParcel and the Parcel constructor form a
 * pair. Each writes and reads the same fields in one fixed order, and a change to either must be
 * mirrored in the other. deviceId, token and qiniuUploadParams are outside that pair, so a
 * parceled copy comes back with their initial values.
 */
package com.lanlanix.youtan.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 * Package: com.lanlanix.youtan.personal.model
 */
public class PersonalInfo extends BaseModel implements Parcelable {
    /**
     * These fields have no annotation, so Gson matches them by their own names. id is the only
     * numeric field and is parceled with writeLong, between pwd and userid.
     */
    public long id;
    public String udid;
    public String sex;//性别
    public String imei;
    public String mac;
    public String imsi;
    public String pwd;
    /**
     * Gson builds this class through the public no-arg constructor, so the initializers run first.
     * A key missing from the JSON leaves "" in place. A key sent as an explicit JSON null
     * overwrites the field with null.
     */
    @SerializedName("userid")
    public String userid = "";
    @SerializedName("usersig")
    public String usersig = "";
    @SerializedName("usernum")
    public String usernum = "";
    @SerializedName("nickname")
    public String nickname = "";
    @SerializedName("birthday")
    public String birthday = "";
    @SerializedName("memotext")
    public String memoText = "";
    @SerializedName("memosound")
    public String memoSound = "";
    @SerializedName("age")
    public String age = "";
    @SerializedName("area")
    public String area = "";
    @SerializedName("interest")
    public String interest = "";
    @SerializedName("work")
    public String work = "";
    @SerializedName("height")
    public String height = "";
    @SerializedName("wc")
    public String wc = "";
    @SerializedName("headpho")
    public String headpho = "";
    @SerializedName("midleheadpho")
    public String midleheadpho = "";
    @SerializedName("smallheadpho")
    public String smallheadpho = "";
    @SerializedName("videourl")
    public String videourl = "";
    @SerializedName("verify")
    public String verify = "";
    @SerializedName("checkheadpho")
    public String checkHeadpho = "";
    @SerializedName("checkvideourl")
    public String checkvideourl = "";
    /**
     * These four fields start as "1" instead of "". A missing key therefore leaves "1", while an
     * explicit null still sets null.
     */
    @SerializedName("canvideo")
    public String canvideo = "1";
    @SerializedName("canvoice")
    public String canvoice = "1";
    @SerializedName("canxxoo")
    public String canxxoo = "1";
    @SerializedName("married")
    public String married = "1";
    @SerializedName("videoprice")
    public String videoprice = "";
    @SerializedName("soundprice")
    public String soundprice = "";
    @SerializedName("assess")
    public String assess = "";
    @SerializedName("plutevalue")
    public String plutevalue = "";
    @SerializedName("charmvalue")
    public String charmvalue = "";
    @SerializedName("minsoundprice")
    public String minsoundprice = "";
    @SerializedName("maxsoundprice")
    public String maxsoundprice = "";
    @SerializedName("price_interval")
    public String price_interval = "";
    @SerializedName("minvideoprice")
    public String minvideoprice = "";
    @SerializedName("maxvideoprice")
    public String maxvideoprice = "";
    @SerializedName("pricedesc")
    public String pricedesc = "";
    @SerializedName("memomemotime")
    public String memomemotime = "";
    @SerializedName("rechargemoney")
    public String rechargemoney = "";
    @SerializedName("rechargemoneydesc")
    public String rechargemoneydesc = "";
    @SerializedName("earnedmoney")
    public String earnedmoney = "";
    @SerializedName("earnedmoneydesc")
    public String earnedmoneydesc = "";
    @SerializedName("bind_qq_nickname")
    public String bind_qq_nickname = "";
    @SerializedName("bind_wx_nickname")
    public String bind_wx_nickname = "";
    @SerializedName("bind_twitter_nickname")
    public String bind_twitter_nickname = "";
    @SerializedName("bind_google_nickname")
    public String bind_google_nickname = "";
    @SerializedName("bind_facebook_nickname")
    public String bind_facebook_nickname = "";

    /**
     * This field is not written to the parcel. After a round trip it is the fresh empty list from
     * this initializer, whatever it held before.
     */
    public List<QiniuUploadParams> qiniuUploadParams = new ArrayList<>();

    /**
     * deviceId and token are also left out of the parcel, so a copy rebuilt from a Parcel always
     * has them null.
     */
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("token")
    public String token;

    public PersonalInfo() {
    }

    /**
     * Sets only these three fields. The other annotated strings keep "" (the four flags keep "1"),
     * and udid through pwd, deviceId and token stay null.
     */
    public PersonalInfo(String headpho, String nickname, String memoText) {
        this.headpho = headpho;
        this.nickname = nickname;
        this.memoText = memoText;
    }

    /**
     * Reads in exactly the order writeToParcel writes. midleheadpho comes after rechargemoneydesc
     * here, not beside headpho. If one side moves it and the other does not, every later string
     * lands one field off: earnedmoney would receive midleheadpho's value, and so on down to
     * bind_facebook_nickname.
     */
    protected PersonalInfo(Parcel in) {
        udid = in.readString();
        sex = in.readString();
        imei = in.readString();
        mac = in.readString();
        imsi = in.readString();
        pwd = in.readString();
        id = in.readLong();
        userid = in.readString();
        usersig = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        birthday = in.readString();
        memoText = in.readString();
        memoSound = in.readString();
        age = in.readString();
        area = in.readString();
        interest = in.readString();
        work = in.readString();
        height = in.readString();
        wc = in.readString();
        headpho = in.readString();
        smallheadpho = in.readString();
        videourl = in.readString();
        verify = in.readString();
        checkHeadpho = in.readString();
        checkvideourl = in.readString();
        canvideo = in.readString();
        canvoice = in.readString();
        canxxoo = in.readString();
        married = in.readString();
        videoprice = in.readString();
        soundprice = in.readString();
        assess = in.readString();
        plutevalue = in.readString();
        charmvalue = in.readString();
        minsoundprice = in.readString();
        maxsoundprice = in.readString();
        price_interval = in.readString();
        minvideoprice = in.readString();
        maxvideoprice = in.readString();
        pricedesc = in.readString();
        memomemotime = in.readString();
        rechargemoney = in.readString();
        rechargemoneydesc = in.readString();
        midleheadpho = in.readString();
        earnedmoney = in.readString();
        earnedmoneydesc = in.readString();
        bind_qq_nickname = in.readString();
        bind_wx_nickname = in.readString();
        bind_twitter_nickname = in.readString();
        bind_google_nickname = in.readString();
        bind_facebook_nickname = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel in) {
            return new PersonalInfo(in);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, and the matching readString returns null. Null fields therefore
     * survive the round trip without changing the order of the later fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(udid);
        dest.writeString(sex);
        dest.writeString(imei);
        dest.writeString(mac);
        dest.writeString(imsi);
        dest.writeString(pwd);
        dest.writeLong(id);
        dest.writeString(userid);
        dest.writeString(usersig);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(birthday);
        dest.writeString(memoText);
        dest.writeString(memoSound);
        dest.writeString(age);
        dest.writeString(area);
        dest.writeString(interest);
        dest.writeString(work);
        dest.writeString(height);
        dest.writeString(wc);
        dest.writeString(headpho);
        dest.writeString(smallheadpho);
        dest.writeString(videourl);
        dest.writeString(verify);
        dest.writeString(checkHeadpho);
        dest.writeString(checkvideourl);
        dest.writeString(canvideo);
        dest.writeString(canvoice);
        dest.writeString(canxxoo);
        dest.writeString(married);
        dest.writeString(videoprice);
        dest.writeString(soundprice);
        dest.writeString(assess);
        dest.writeString(plutevalue);
        dest.writeString(charmvalue);
        dest.writeString(minsoundprice);
        dest.writeString(maxsoundprice);
        dest.writeString(price_interval);
        dest.writeString(minvideoprice);
        dest.writeString(maxvideoprice);
        dest.writeString(pricedesc);
        dest.writeString(memomemotime);
        dest.writeString(rechargemoney);
        dest.writeString(rechargemoneydesc);
        dest.writeString(midleheadpho);
        dest.writeString(earnedmoney);
        dest.writeString(earnedmoneydesc);
        dest.writeString(bind_qq_nickname);
        dest.writeString(bind_wx_nickname);
        dest.writeString(bind_twitter_nickname);
        dest.writeString(bind_google_nickname);
        dest.writeString(bind_facebook_nickname);
    }
}
