/*
 * Holds one feed post as Gson-mapped string fields, along with author details, a list of pictures
 * and share info. It can be passed between Android components as a Parcelable, and it can appear
 * in a multi-type list through its item type. The Parcel constructor reads back exactly the fields
 * that writeToParcel writes, in the same order, so the two must always be changed together.
 * convertToOtherUserInfo packs the author's identity fields into the JSON form of an
 * OtherUserInfoReqParam.
 */
package com.lanlanix.youtan.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanlanix.youtan.common.entity.ShareInfo;
import com.lanlanix.youtan.home.entity.FollowRecommendUserBean;
import com.lanlanix.youtan.home.entity.UserVisitBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.params.UserTrendsReqParam;

import java.util.List;

public class TrendsModel implements Parcelable, MultiItemEntity {
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("title")
    public String title;
    @SerializedName("is_up")
    public String is_up;
    @SerializedName("is_down")
    public String is_down;
    @SerializedName("evaluationok")
    public String evaluationok;
    @SerializedName("evaluationno")
    public String evaluationno;
    @SerializedName("unlocktick")
    public String unlocktick;
    @SerializedName("price")
    public String price;
    @SerializedName("islock")
    public String islock;
    @SerializedName("lockhint")
    public String lockhint;
    @SerializedName("isvideo")
    public String isvideo;
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("viewmode")
    public String viewmode;

    /**
     * These defaults apply when Gson builds the object through the no-arg constructor and the JSON
     * lacks the key. The Parcel constructor overwrites them with whatever was written, which may
     * be null.
     */
    @SerializedName("status")
    public String status = "0";
    @SerializedName("reason")
    public String reason = "";

    @SerializedName("isfollow")
    public String isfollow;

    /**
     * Apart from share and pictures, none of the fields from here through recomm_user are written
     * to the Parcel. A copy rebuilt from a Parcel has them null, with is_say_hello_gift at its
     * initial 0.
     */
    public FollowRecommendUserBean.DataBean followRecommendUserBean;

    public int is_say_hello_gift = 0;
    public UserVisitBean userVisitBean;
    public String age;
    public String gender;
    public String area;
    public String distance; // 距离
    public String height;

    public String type;

    public String verify;

    /**
     * Kept as raw strings and parceled alongside the parsed share and pictures fields. Nothing in
     * this class converts between the two forms.
     */
    public String picturesJson;
    public String shareJson;
    @SerializedName("share")
    public ShareInfo share;

    @SerializedName("pictures")
    public List<PicturesBean> pictures;
    public List<UserTrendsReqParam.UserBean> recomm_user;

    public TrendsModel() {
    }

    /**
     * Reads the 22 strings, then share, then pictures, in the exact order writeToParcel writes
     * them. Adding or reordering a read on one side only shifts every later value into the wrong
     * field.
     */
    protected TrendsModel(Parcel in) {
        trendid = in.readString();
        userid = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        smallheadpho = in.readString();
        title = in.readString();
        is_up = in.readString();
        is_down = in.readString();
        evaluationok = in.readString();
        evaluationno = in.readString();
        unlocktick = in.readString();
        price = in.readString();
        islock = in.readString();
        lockhint = in.readString();
        isvideo = in.readString();
        status = in.readString();
        reason = in.readString();
        dateline = in.readString();
        viewmode = in.readString();
        isfollow = in.readString();
        picturesJson = in.readString();
        shareJson = in.readString();
        // The ShareInfo class loader is needed so the nested Parcelable can be unmarshalled.
        share = in.readParcelable(ShareInfo.class.getClassLoader());
        // If writeTypedList was given a null list, this returns null rather than an empty list.
        pictures = in.createTypedArrayList(PicturesBean.CREATOR);
    }

    /**
     * 转换为用户信息
     */

    public String convertToOtherUserInfo() {
        // Copies only the five author identity fields; everything else in the request object keeps
        // its defaults. Gson leaves out null fields by default, so a null isfollow, for example,
        // is simply absent from the returned string.
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = userid;
        otherUserInfoReqParam.nickname = nickname;
        otherUserInfoReqParam.usernum = usernum;
        otherUserInfoReqParam.isfollow = isfollow;
        otherUserInfoReqParam.smallheadpho = smallheadpho;
        Gson gson = new Gson();
        return gson.toJson(otherUserInfoReqParam);
    }

    public static final Creator<TrendsModel> CREATOR = new Creator<TrendsModel>() {
        @Override
        public TrendsModel createFromParcel(Parcel in) {
            return new TrendsModel(in);
        }

        @Override
        public TrendsModel[] newArray(int size) {
            return new TrendsModel[size];
        }
    };

    /**
     * This is the layout type reported to the multi-item adapter. It starts at 1 and is not
     * parceled, so a Parcel copy reverts to 1 until setItemType is called again.
     */
    private int itemType = 1;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trendid);
        dest.writeString(userid);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(smallheadpho);
        dest.writeString(title);
        dest.writeString(is_up);
        dest.writeString(is_down);
        dest.writeString(evaluationok);
        dest.writeString(evaluationno);
        dest.writeString(unlocktick);
        dest.writeString(price);
        dest.writeString(islock);
        dest.writeString(lockhint);
        dest.writeString(isvideo);
        // status and reason sit between isvideo and dateline here, not in declaration order, and
        // the Parcel constructor mirrors this placement.
        dest.writeString(status);
        dest.writeString(reason);
        dest.writeString(dateline);
        dest.writeString(viewmode);
        dest.writeString(isfollow);
        dest.writeString(picturesJson);
        dest.writeString(shareJson);
        dest.writeParcelable(share, flags);
        // Must stay last, matching the createTypedArrayList call that ends the Parcel constructor.
        dest.writeTypedList(pictures);
    }

    public static class PicturesBean implements Parcelable {
        @SerializedName("url")
        public String url;
        @SerializedName("converurl")
        public String converurl;
        @SerializedName("isvideo")
        public String isvideo;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The protected constructor below reads these three strings back in this same order.
            dest.writeString(this.url);
            dest.writeString(this.converurl);
            dest.writeString(this.isvideo);
        }

        public PicturesBean() {
        }

        protected PicturesBean(Parcel in) {
            this.url = in.readString();
            this.converurl = in.readString();
            this.isvideo = in.readString();
        }

        public static final Creator<PicturesBean> CREATOR = new Creator<PicturesBean>() {
            @Override
            public PicturesBean createFromParcel(Parcel source) {
                return new PicturesBean(source);
            }

            @Override
            public PicturesBean[] newArray(int size) {
                return new PicturesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
