/*
 * Builds the "my" home page model from a server response, parses it, and parcels it. parseJsonData
 * pulls the menu arrays from the response's getJsonResp() object and the profile fields from its
 * getJsonData() object. Each profile field is copied only when its key is present and not null.
 * The parsed menu lists are then also serialized back to JSON strings in boxmenujson and
 * linemenujson. writeToParcel and the Parcel constructor must keep the same field order. The
 * nested types are Parcelable (VipInfo) or Serializable (BoxmenuBean, LineAd, IconList) so that
 * the parcel methods can flatten them. toplist is not parceled.
 */
package com.lanlanix.youtan.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的首页列表实体
 * Package: com.lanlanix.youtan.personal.model
 */
public class PersonalListBean extends BaseModel implements Parcelable {
    /**
     * Filled only by parseJsonData, from fansNum, followNum and friendNum in the data object. In
     * the parcel they sit after linemenu.
     */
    public String fansNum;
    public String followNum;
    public String friendNum;

    /**
     * Parceled through writeParcelable and readParcelable in the outer class. Its five strings are
     * written in declaration order.
     */
    public static class VipInfo implements Parcelable {
        @SerializedName("yellow")
        public String yellow;
        @SerializedName("blue")
        public String blue;
        @SerializedName("purple")
        public String purple;
        @SerializedName("red")
        public String red;
        @SerializedName("new_vip")
        public String new_vip;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.yellow);
            dest.writeString(this.blue);
            dest.writeString(this.purple);
            dest.writeString(this.red);
            dest.writeString(this.new_vip);
        }

        public VipInfo() {
        }

        /**
         * Must read the five strings in the same order writeToParcel writes them, or the values
         * shift between fields.
         */
        protected VipInfo(Parcel in) {
            this.yellow = in.readString();
            this.blue = in.readString();
            this.purple = in.readString();
            this.red = in.readString();
            this.new_vip = in.readString();
        }

        public static final Parcelable.Creator<VipInfo> CREATOR = new Parcelable.Creator<VipInfo>() {
            @Override
            public VipInfo createFromParcel(Parcel source) {
                return new VipInfo(source);
            }

            @Override
            public VipInfo[] newArray(int size) {
                return new VipInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Implements Serializable so that writeList in the outer writeToParcel can store each element.
     */
    public static class BoxmenuBean implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("img")
        public String img;
        @SerializedName("url")
        public String url;
        @SerializedName("hint")
        public String hint;
        @SerializedName("line")
        public String line;
        @SerializedName("location")
        public String location;
        @SerializedName("right_name")
        public String right_name;
        @SerializedName("right_url")
        public String right_url;
    }

    public class LinemenuBean implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("img")
        public String img;
        @SerializedName("url")
        public String url;
        @SerializedName("hint")
        public String hint;
        @SerializedName("right_name")
        public String right_name;
        @SerializedName("right_url")
        public String right_url;
    }

    /**
     * Neither Parcelable nor Serializable, and the outer parcel methods leave toplist out.
     */
    public class TopListBean {
        @SerializedName("type")
        public String type;
        @SerializedName("content")
        public String content;
        @SerializedName("title_1")
        public String title_1;
        @SerializedName("url")
        public String url;
        @SerializedName("title_2")
        public String title_2;
        @SerializedName("bg")
        public String bg;
    }

    /**
     * These annotations only take effect when Gson maps a whole object. parseJsonData reads each
     * of these keys by hand and never goes through them.
     */
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("telephone_pair")
    public String telephone_pair;
    @SerializedName("telephone_pair_voice")
    public String telephone_pair_voice;
    public String memotext;//心语
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("videourl")
    public String videourl;
    @SerializedName("boxmenu")
    public List<BoxmenuBean> boxmenu;
    @SerializedName("linemenu")
    public List<LinemenuBean> linemenu;
    @SerializedName("toplist")
    public List<TopListBean> toplist;
    @SerializedName("verify")
    public String verify;
    @SerializedName("hint")
    public String hint;
    @SerializedName("rechargemoney")
    public String rechargemoney;
    @SerializedName("rechargemoneydesc")
    public String rechargemoneydesc;
    @SerializedName("gopay")
    public String gopay;
    @SerializedName("goexchange")
    public String goexchange;
    @SerializedName("earnedmoney")
    public String earnedmoney;
    @SerializedName("earnedmoneydesc")
    public String earnedmoneydesc;
    @SerializedName("helps_url")
    public String helps_url;
    /**
     * id has no JSON source in parseJsonData and is only carried through the parcel. boxmenujson
     * and linemenujson are derived from the parsed lists at the end of parseJsonData.
     */
    public String pwd;
    public long id;
    public String boxmenujson;
    public String linemenujson;

    /**
     * Filled from the linead object in the data. It is Serializable because writeToParcel stores
     * it with writeSerializable.
     */
    public LineAd linead;

    public static class LineAd implements Serializable {
        public String url;
        public String img;
    }

    /**
     * parseJsonData reads this field from the key vip_info, not from the vipInfo name given in the
     * annotation.
     */
    @SerializedName("vipInfo")
    public VipInfo vipInfo;

    public static class IconList implements Serializable {
        public String icon_img;
        public String url;
    }

    /**
     * list_big_icon comes from a JSON array of objects. show_medal comes from a JSON array of
     * strings and stays null when that array is empty.
     */
    public List<IconList> list_big_icon;
    public String[] show_medal;

    /**
     * Returns a filled bean, or null if any step throws: bad response text, a missing boxmenu or
     * linemenu key, or a value of the wrong JSON type. Callers therefore have to check for null.
     */
    public static PersonalListBean parseJsonData(String string) {
        PersonalListBean personalListBean = new PersonalListBean();
        try {
            ResponseResult responseResult = BaseHttpService.parseResponseResult(string);
            Gson gson = new Gson();
            List<BoxmenuBean> boxMenuList = new ArrayList<>();
            List<LinemenuBean> lineMenuList = new ArrayList<>();
            List<TopListBean> topList = new ArrayList<>();
            JsonArray boxmenuarray = null;
            // get returns null when the key is absent, and calling isJsonNull on that throws. The
            // exception reaches the outer catch, so both boxmenu and linemenu must be present,
            // even if only as JSON null. A JSON null leaves the array variable null.
            if(!responseResult.getJsonResp().get("boxmenu").isJsonNull()){
                boxmenuarray = responseResult.getJsonResp().get("boxmenu").getAsJsonArray();
            }
            JsonArray linemenuarray = null;
            if(!responseResult.getJsonResp().get("linemenu").isJsonNull()){
                linemenuarray = responseResult.getJsonResp().get("linemenu").getAsJsonArray();
            }
            JsonArray toplistarray = null;
            // toplist has its own catch. A missing key or a value that is not an array leaves
            // toplistarray null without failing the whole parse.
            try {
                if(!responseResult.getJsonResp().get("toplist").isJsonNull()){
                    toplistarray = responseResult.getJsonResp().get("toplist").getAsJsonArray();
                }
            } catch (Exception e) {
                // toplist is optional; leave it null
            }
            // Every scalar and object field below comes from this data object, not from the object
            // that held the menus.
            JsonObject resp = responseResult.getJsonData().getAsJsonObject();
            // Gson's fromJson returns null for a null element. A JSON-null boxmenu therefore ends
            // up as a null list, not as an empty one.
            boxMenuList = gson.fromJson(boxmenuarray, new TypeToken<List<BoxmenuBean>>() {
            }.getType());
            lineMenuList = gson.fromJson(linemenuarray, new TypeToken<List<LinemenuBean>>() {
            }.getType());
            topList = gson.fromJson(toplistarray, new TypeToken<List<TopListBean>>() {
            }.getType());
            personalListBean.boxmenu = boxMenuList;
            personalListBean.linemenu = lineMenuList;
            personalListBean.toplist = topList;

            // An absent key or a JSON null leaves the field null. getAsString converts a primitive
            // to text, so "fansNum": 12 becomes "12". An object or array value throws, and the
            // method returns null.
            if (resp.has("usernum") && !resp.get("usernum").isJsonNull())
                personalListBean.usernum = resp.get("usernum").getAsString();
            if (resp.has("nickname") && !resp.get("nickname").isJsonNull())
                personalListBean.nickname = resp.get("nickname").getAsString();
            if (resp.has("telephone_pair") && !resp.get("telephone_pair").isJsonNull())
                personalListBean.telephone_pair = resp.get("telephone_pair").getAsString();
            if (resp.has("telephone_pair_voice") && !resp.get("telephone_pair_voice").isJsonNull())
                personalListBean.telephone_pair_voice = resp.get("telephone_pair_voice").getAsString();
            if (resp.has("memotext") && !resp.get("memotext").isJsonNull())
                personalListBean.memotext = resp.get("memotext").getAsString();
            if (resp.has("pwd") && !resp.get("pwd").isJsonNull())
                personalListBean.pwd = resp.get("pwd").getAsString();
            if (resp.has("verify") && !resp.get("verify").isJsonNull())
                personalListBean.verify = resp.get("verify").getAsString();
            if (resp.has("headpho") && !resp.get("headpho").isJsonNull())
                personalListBean.headpho = resp.get("headpho").getAsString();
            if (resp.has("videourl") && !resp.get("videourl").isJsonNull())
                personalListBean.videourl = resp.get("videourl").getAsString();
            if (resp.has("hint") && !resp.get("hint").isJsonNull())
                personalListBean.hint = resp.get("hint").getAsString();
            if (resp.has("rechargemoney") && !resp.get("rechargemoney").isJsonNull())
                personalListBean.rechargemoney = resp.get("rechargemoney").getAsString();
            if (resp.has("rechargemoneydesc") && !resp.get("rechargemoneydesc").isJsonNull())
                personalListBean.rechargemoneydesc = resp.get("rechargemoneydesc").getAsString();
            if (resp.has("earnedmoney") && !resp.get("earnedmoney").isJsonNull())
                personalListBean.earnedmoney = resp.get("earnedmoney").getAsString();
            if (resp.has("fansNum") && !resp.get("fansNum").isJsonNull())
                personalListBean.fansNum = resp.get("fansNum").getAsString();
            if (resp.has("followNum") && !resp.get("followNum").isJsonNull())
                personalListBean.followNum = resp.get("followNum").getAsString();
            if (resp.has("friendNum") && !resp.get("friendNum").isJsonNull())
                personalListBean.friendNum = resp.get("friendNum").getAsString();
            if (resp.has("earnedmoneydesc") && !resp.get("earnedmoneydesc").isJsonNull())
                personalListBean.earnedmoneydesc = resp.get("earnedmoneydesc").getAsString();
            if (resp.has("gopay") && !resp.get("gopay").isJsonNull())
                personalListBean.gopay = resp.get("gopay").getAsString();
            if (resp.has("helps_url") && !resp.get("helps_url").isJsonNull())
                personalListBean.helps_url = resp.get("helps_url").getAsString();
            if (resp.has("goexchange") && !resp.get("goexchange").isJsonNull())
                personalListBean.goexchange = resp.get("goexchange").getAsString();
            if (resp.has("vip_info") && !resp.get("vip_info").isJsonNull())
                personalListBean.vipInfo = gson.fromJson(resp.get("vip_info").getAsJsonObject(), VipInfo.class);

            if (resp.has("linead") && !resp.get("linead").isJsonNull())
                personalListBean.linead = gson.fromJson(resp.get("linead").getAsJsonObject(), LineAd.class);

            if (resp.has("list_big_icon") && !resp.get("list_big_icon").isJsonNull())
                personalListBean.list_big_icon = gson.fromJson(resp.get("list_big_icon").getAsJsonArray(), new TypeToken<List<IconList>>() {
                }.getType());
            // The array is copied element by element with getAsString. ["a","b"] becomes a
            // String[2]. An empty array skips the copy, so show_medal stays null.
            if (resp.has("show_medal") && !resp.get("show_medal").isJsonNull()){
                JsonArray showMedalArray = resp.get("show_medal").getAsJsonArray();
                if(showMedalArray != null && showMedalArray.size() > 0){
                    String[] showMedals = new String[showMedalArray.size()];
                    for (int i = 0; i < showMedalArray.size(); i++) {
                        showMedals[i] = showMedalArray.get(i).getAsString();
                    }
                    personalListBean.show_medal = showMedals;
                }
            }
            // Gson writes a null list as the string "null" and an empty list as "[]". These
            // strings always hold the lists exactly as parsed above.
            personalListBean.boxmenujson = gson.toJson(personalListBean.boxmenu);
            personalListBean.linemenujson = gson.toJson(personalListBean.linemenu);
            return personalListBean;
        } catch (Exception e) {
            return null;
        }
    }

    public void deleteByUsernum() {
    }

    public PersonalListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, then the strings, then the nested objects and lists. The Parcel constructor reads
     * them back in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        dest.writeString(this.telephone_pair);
        dest.writeString(this.telephone_pair_voice);
        dest.writeString(this.headpho);
        dest.writeString(this.videourl);
        dest.writeString(this.verify);
        dest.writeString(this.hint);
        dest.writeString(this.rechargemoney);
        dest.writeString(this.rechargemoneydesc);
        dest.writeString(this.gopay);
        dest.writeString(this.goexchange);
        dest.writeString(this.earnedmoney);
        dest.writeString(this.earnedmoneydesc);
        dest.writeString(this.helps_url);
        dest.writeString(this.boxmenujson);
        dest.writeString(this.linemenujson);
        // Order must match the Parcel constructor exactly: id, seventeen strings, vipInfo,
        // boxmenu and linemenu, then the remaining fields.
        dest.writeParcelable(this.vipInfo, flags);
        // writeList also accepts null. The reader first creates an empty list and fills it, so a
        // null boxmenu or linemenu comes back as an empty list.
        dest.writeList(this.boxmenu);
        dest.writeList(this.linemenu);
        dest.writeString(this.fansNum);
        dest.writeString(this.followNum);
        dest.writeString(this.friendNum);
        dest.writeString(this.memotext);
        dest.writeString(this.pwd);
        // writeSerializable takes null, and readSerializable then returns null for linead.
        dest.writeSerializable(this.linead);
        dest.writeList(this.list_big_icon);
        // A null array is written with a null marker, and createStringArray turns it back into
        // null.
        dest.writeStringArray(this.show_medal);
    }

    /**
     * Every read call must mirror a write call at the same position. Inserting a field in only one
     * of the two methods shifts every value after it.
     */
    protected PersonalListBean(Parcel in) {
        this.id = in.readLong();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.telephone_pair = in.readString();
        this.telephone_pair_voice = in.readString();
        this.headpho = in.readString();
        this.videourl = in.readString();
        this.verify = in.readString();
        this.hint = in.readString();
        this.rechargemoney = in.readString();
        this.rechargemoneydesc = in.readString();
        this.gopay = in.readString();
        this.goexchange = in.readString();
        this.earnedmoney = in.readString();
        this.earnedmoneydesc = in.readString();
        this.helps_url = in.readString();
        this.boxmenujson = in.readString();
        this.linemenujson = in.readString();

        this.vipInfo = in.readParcelable(VipInfo.class.getClassLoader());
        // The lists are created before readList because readList appends to an existing list and
        // does not create one.
        this.boxmenu = new ArrayList<BoxmenuBean>();
        in.readList(this.boxmenu, BoxmenuBean.class.getClassLoader());
        this.linemenu = new ArrayList<LinemenuBean>();
        in.readList(this.linemenu, LinemenuBean.class.getClassLoader());
        this.fansNum = in.readString();
        this.followNum = in.readString();
        this.friendNum = in.readString();
        this.memotext = in.readString();
        this.pwd = in.readString();
        this.linead = (LineAd) in.readSerializable();
        // readArrayList builds its own list, unlike the readList calls above.
        this.list_big_icon = in.readArrayList(IconList.class.getClassLoader());
        this.show_medal = in.createStringArray();
        // toplist is not written to the parcel, so it is not read back either
        this.toplist = new ArrayList<TopListBean>();
    }

    /**
     * Android locates this field by name when it recreates the bean from a Parcel.
     */
    public static final Parcelable.Creator<PersonalListBean> CREATOR = new Parcelable.Creator<PersonalListBean>() {
        @Override
        public PersonalListBean createFromParcel(Parcel source) {
            return new PersonalListBean(source);
        }

        @Override
        public PersonalListBean[] newArray(int size) {
            return new PersonalListBean[size];
        }
    };
}
