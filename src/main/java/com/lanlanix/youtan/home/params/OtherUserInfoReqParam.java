/*
 * Holds another user's profile as delivered in JSON and lets the whole profile pass between
 * Android components as a Parcelable. Gson maps JSON keys to fields either through @SerializedName
 * or through the field name itself. Nested beans for impressions, medals, quick gifts and bottom
 * icons are Parcelable themselves. The outer writeToParcel and Parcel constructor walk the same
 * sequence: scalars go as strings, single objects go through writeParcelable, and lists go through
 * writeTypedList or writeList. Many string fields start as empty strings and the get...header
 * flags start as "Y", so a new instance holds no null text there.
 */
package com.lanlanix.youtan.home.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanlanix.youtan.common.entity.ShareInfo;
import com.lanlanix.youtan.home.entity.FriendInfo;
import com.lanlanix.youtan.home.entity.GuardInfo;
import com.lanlanix.youtan.home.entity.OtherUserInfoGifts;
import com.lanlanix.youtan.home.entity.OtherUserInfoTrends;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class OtherUserInfoReqParam implements Parcelable {
    /**
     * createFromParcel hands off to the protected Parcel constructor, so that constructor must
     * read exactly what writeToParcel writes.
     */
    public static final Creator<OtherUserInfoReqParam> CREATOR = new Creator<OtherUserInfoReqParam>() {
        @Override
        public OtherUserInfoReqParam createFromParcel(Parcel in) {
            return new OtherUserInfoReqParam(in);
        }

        @Override
        public OtherUserInfoReqParam[] newArray(int size) {
            return new OtherUserInfoReqParam[size];
        }
    };
    /**
     * Gson fills this float from the key assess_num. Because the annotation fixes the key, the
     * Java name can change freely, but editing the annotation changes what is read.
     */
    @SerializedName("assess_num")
    public float assessNum;
    public int auth_status;
    @SerializedName("is_assess")
    public int isAssess;
    public String is_online;
    public String nickname_color;
    public String[] show_medal;
    /**
     * These five flags start as "Y" and are the first group written to and read from the parcel.
     */
    public String getfriendly = "Y";
    public String getphotoheader = "Y";
    public String gettrendheader = "Y";
    public String gethonorheader = "Y";
    public String getgiftheader = "Y";

    /**
     * The annotation repeats the field name, which pins the JSON key so a later rename of the Java
     * field still parses.
     */
    @SerializedName("userid")
    public String userid = "";
    @SerializedName("house_id")
    public String house_id = "";
    @SerializedName("usernum")
    public String usernum = "";
    @SerializedName("nickname")
    public String nickname = "";

    @SerializedName("birthday")
    public String birthday = "";
    @SerializedName("age")
    public String age = "";
    @SerializedName("wc")
    public String wc = "";
    @SerializedName("sex")
    public String sex = "";
    @SerializedName("height")
    public String height = "";
    @SerializedName("area")
    public String area = "";
    @SerializedName("work")
    public String work = "";
    @SerializedName("interest")
    public String interest = "";

    @SerializedName("memotext")
    public String memotext = "";
    /**
     * Filled from the lowercase key memosound despite the camel-case field name.
     */
    @SerializedName("memosound")
    public String memoSound = "";
    @SerializedName("memomemotime")
    public String memomemotime = "";
    @SerializedName("smallheadpho")
    public String smallheadpho = "";
    @SerializedName("midleheadpho")
    public String midleheadpho = "";
    @SerializedName("headpho")
    public String headpho = "";
    @SerializedName("videourl")
    public String videourl = "";
    @SerializedName("verify")
    public String verify = "";
    @SerializedName("issystemuser")
    public String issystemuser = "";
    @SerializedName("assess")
    public String assess = "";
    @SerializedName("plutevalue")
    public String plutevalue = "";
    @SerializedName("responseRate")
    public String responseRate = "";
    @SerializedName("charmvalue")
    public String charmvalue = "";
    /**
     * Starts as "0" rather than empty, so reading it before any value arrives gives a zero string.
     */
    @SerializedName("is_msg_top")
    public String is_msg_top = "0";

    /**
     * friendly : Y
     * friendtitle : 比刚刚增加了5点
     * nextvalue : 1695
     * soundprice : 500
     * videoprice : 500
     * photoscount : 0
     * trendscount : 0
     * giftscount : 0
     * medalscount : 0
     * medalsusercount : 0
     * isfollow : 0
     * isblack : N
     */
    @SerializedName("friendly")
    public String friendly = "";
    @SerializedName("friendtitle")
    public String friendtitle = "";
    @SerializedName("nexttitle")
    public String nexttitle = "";
    @SerializedName("nextvalue")
    public String nextvalue = "";
    @SerializedName("soundprice")
    public String soundprice = "";
    @SerializedName("videoprice")
    public String videoprice = "";
    @SerializedName("pricedesc")
    public String pricedesc = "";
    @SerializedName("photoscount")
    public String photoscount = "";
    /**
     * Filled from short_video_num; the field name alone would not match that key.
     */
    @SerializedName("short_video_num")
    public String shortVideoNum = "";
    @SerializedName("trendscount")
    public String trendscount = "";
    @SerializedName("giftscount")
    public String giftscount = "";
    @SerializedName("medalscount")
    public String medalscount = "";
    @SerializedName("medalsusercount")
    public String medalsusercount = "";
    @SerializedName("isfollow")
    public String isfollow = "";
    @SerializedName("is_greet")
    public String is_greet = "";
    @SerializedName("isblack")
    public String isblack = "";
    @SerializedName("canxxoo")
    public String canxxoo = "";
    @SerializedName("married")
    public String married = "";
    @SerializedName("face_value")
    public String face_value = "";

    @SerializedName("impressions")
    public List<Impression> impressions;//他的印象列表

    /**
     * One impression entry holding its text and praise count. It has only the Parcel constructor,
     * and writeToParcel writes desc then praise in the same order that constructor reads them.
     */
    public static class Impression implements Parcelable {

        /**
         * desc : 很潮(200人点赞)
         * praise : 0
         */

        public String desc;
        public int praise;

        protected Impression(Parcel in) {
            desc = in.readString();
            praise = in.readInt();
        }

        public static final Creator<Impression> CREATOR = new Creator<Impression>() {
            @Override
            public Impression createFromParcel(Parcel in) {
                return new Impression(in);
            }

            @Override
            public Impression[] newArray(int size) {
                return new Impression[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(desc);
            dest.writeInt(praise);
        }
    }

    //分享相关
    @SerializedName("share")
    public ShareInfo share;

    /**
     * Lists like this one go through writeTypedList and createTypedArrayList with the element
     * type's CREATOR, so each element class must keep a public CREATOR.
     */
    @SerializedName("photos")
    public List<PhotoModel> photosList;
    @SerializedName("trends")
    public List<OtherUserInfoTrends> trendsList;
    @SerializedName("gifts")
    public List<OtherUserInfoGifts> giftsList;
    @SerializedName("friendlys")
    public FriendInfo friendInfo;
    @SerializedName("guard_info")
    public GuardInfo guardinfo;
    /**
     * readParcelable needs a class loader that can see the concrete class, which is why the reader
     * passes VipInfo's loader.
     */
    @SerializedName("vip_info")
    public PersonalListBean.VipInfo vipInfo;
    public int is_say_hello_gift = 0;
    //上传的音频地址
    @SerializedName("msgvoiceupload")
    public String msgvoiceupload;

    //上传的视频地址
    @SerializedName("msgvideoupload")
    public String msgvideoupload;

    /**
     * Starts true, and Gson keeps that value when the key is absent from the JSON.
     */
    @SerializedName("contentLimitation")
    public boolean contentLimitation = true;

    public List<GiftBean> quickGift;//快速购买礼物

    public List<NewMedalBean> new_medal;//勋章列表

    public String is_hide_all_gift;
    public String is_hide_red_packet;
    public String is_hide_harem;
    public List<IconBean> bottom_icon;
    public String red_packet_count;
    public List<OtherUserInfoGifts> red_packet_list;
    /**
     * new_medal_count : 10
     */

    public String new_medal_count;
    public List<BoyNewMedal> boy_new_medal;

    /**
     * A medal entry. Its parcel order is illume_medal_id, medal_name, img, category_id, and
     * writeToParcel and the Parcel constructor must keep that order the same.
     */
    public static class NewMedalBean implements Parcelable {
        /**
         * illume_medal_id : 1
         * medal_name : 至尊VIP
         * category_id : 6
         */

        private String illume_medal_id;
        private String medal_name;
        private String img;
        private String category_id;

        public String getIllume_medal_id() {
            return illume_medal_id;
        }

        public void setIllume_medal_id(String illume_medal_id) {
            this.illume_medal_id = illume_medal_id;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.illume_medal_id);
            dest.writeString(this.medal_name);
            dest.writeString(this.img);
            dest.writeString(this.category_id);
        }

        public NewMedalBean() {
        }

        protected NewMedalBean(Parcel in) {
            this.illume_medal_id = in.readString();
            this.medal_name = in.readString();
            this.img = in.readString();
            this.category_id = in.readString();
        }

        public static final Parcelable.Creator<NewMedalBean> CREATOR = new Parcelable.Creator<NewMedalBean>() {
            @Override
            public NewMedalBean createFromParcel(Parcel source) {
                return new NewMedalBean(source);
            }

            @Override
            public NewMedalBean[] newArray(int size) {
                return new NewMedalBean[size];
            }
        };
    }

    /**
     * A medal name and image, parceled as name then img. Like Impression, it offers only the
     * Parcel constructor.
     */
    public static class BoyNewMedal implements Parcelable {
        /**
         * name : 打赏小达人
         */

        public String name;
        public String img;


        protected BoyNewMedal(Parcel in) {
            name = in.readString();
            img = in.readString();
        }

        public static final Creator<BoyNewMedal> CREATOR = new Creator<BoyNewMedal>() {
            @Override
            public BoyNewMedal createFromParcel(Parcel in) {
                return new BoyNewMedal(in);
            }

            @Override
            public BoyNewMedal[] newArray(int size) {
                return new BoyNewMedal[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(img);
        }
    }

    /**
     * A quick-purchase gift with private fields behind getters. The price is a string, such as
     * "99" in the sample, so arithmetic on it needs a parse first.
     */
    public static class GiftBean implements Parcelable {
        /**
         * id : 11
         * name : 白兰地
         * price : 99
         */

        private String id;
        private String name;
        private String price;
        private String image;
        private String anim_type; //动画类型

        public String getAnim_type() {
            return anim_type;
        }

        public void setAnim_type(String anim_type) {
            this.anim_type = anim_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.image);
            dest.writeString(this.anim_type);
        }

        public GiftBean() {
        }

        /**
         * Reads id, name, price, image, anim_type, matching the write order above.
         */
        protected GiftBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.image = in.readString();
            this.anim_type = in.readString();
        }

        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel source) {
                return new GiftBean(source);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Written and read as icon then txt, the reverse of the declaration order. The parcel order is
     * what must stay matched.
     */
    public static class IconBean implements Parcelable {
        /**
         * txt : 冰
         */

        public String txt;
        public String icon;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.txt);
        }

        public IconBean() {
        }

        protected IconBean(Parcel in) {
            this.icon = in.readString();
            this.txt = in.readString();
        }

        public static final Creator<IconBean> CREATOR = new Creator<IconBean>() {
            @Override
            public IconBean createFromParcel(Parcel source) {
                return new IconBean(source);
            }

            @Override
            public IconBean[] newArray(int size) {
                return new IconBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Gson uses a no-arg constructor when one exists, so the initializer defaults apply to keys
     * missing from the JSON.
     */
    public OtherUserInfoReqParam() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor. Each write needs a read of the
        // same kind at the same position, or every later field shifts.
        dest.writeString(this.getfriendly);
        dest.writeString(this.getphotoheader);
        dest.writeString(this.gettrendheader);
        dest.writeString(this.gethonorheader);
        dest.writeString(this.getgiftheader);
        dest.writeString(this.userid);
        dest.writeString(this.house_id);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        dest.writeString(this.birthday);
        dest.writeString(this.age);
        dest.writeString(this.wc);
        dest.writeString(this.sex);
        dest.writeString(this.height);
        dest.writeString(this.area);
        dest.writeString(this.work);
        dest.writeString(this.interest);
        dest.writeString(this.memotext);
        dest.writeString(this.memoSound);
        dest.writeString(this.memomemotime);
        dest.writeString(this.smallheadpho);
        dest.writeString(this.midleheadpho);
        dest.writeString(this.headpho);
        dest.writeString(this.videourl);
        dest.writeString(this.verify);
        dest.writeString(this.issystemuser);
        dest.writeString(this.assess);
        dest.writeString(this.plutevalue);
        dest.writeString(this.responseRate);
        dest.writeString(this.charmvalue);
        dest.writeString(this.is_msg_top);
        dest.writeString(this.friendly);
        dest.writeString(this.friendtitle);
        dest.writeString(this.nexttitle);
        dest.writeString(this.nextvalue);
        dest.writeString(this.soundprice);
        dest.writeString(this.videoprice);
        dest.writeString(this.pricedesc);
        dest.writeString(this.photoscount);
        dest.writeString(this.shortVideoNum);
        dest.writeString(this.trendscount);
        dest.writeString(this.giftscount);
        dest.writeString(this.medalscount);
        dest.writeString(this.medalsusercount);
        dest.writeString(this.isfollow);
        dest.writeString(this.is_greet);
        dest.writeString(this.isblack);
        dest.writeString(this.canxxoo);
        dest.writeString(this.married);
        dest.writeString(this.face_value);
        // writeParcelable stores the class name before the object, and a null is written as a null
        // marker that readParcelable turns back into null.
        dest.writeParcelable(this.share, flags);
        // A null list is written as length -1, and createTypedArrayList returns null for it, not
        // an empty list.
        dest.writeTypedList(this.photosList);
        dest.writeTypedList(this.trendsList);
        dest.writeTypedList(this.giftsList);
        dest.writeParcelable(this.friendInfo, flags);
        dest.writeParcelable(this.guardinfo, flags);
        dest.writeParcelable(this.vipInfo, flags);
        dest.writeString(this.msgvoiceupload);
        dest.writeString(this.msgvideoupload);

        dest.writeTypedList(this.quickGift);
        dest.writeTypedList(this.new_medal);
        dest.writeString(this.new_medal_count);
        dest.writeString(this.is_hide_all_gift);
        dest.writeString(this.is_hide_red_packet);
        dest.writeString(this.is_hide_harem);
        // Unlike the typed lists, writeList records each element's class with its data, which is
        // why the reader needs IconBean's class loader.
        dest.writeList(this.bottom_icon);
        dest.writeString(this.red_packet_count);
        dest.writeTypedList(this.red_packet_list);
        // These three fields are declared after the constructors but still travel last in the
        // parcel.
        dest.writeString(this.followNum);
        dest.writeString(this.friendNum);
        dest.writeString(this.fansNum);
    }

    /**
     * Mirrors writeToParcel line for line. Field initializers run before this body and each read
     * then replaces them, so a string written as null comes back null rather than "".
     */
    protected OtherUserInfoReqParam(Parcel in) {
        this.getfriendly = in.readString();
        this.getphotoheader = in.readString();
        this.gettrendheader = in.readString();
        this.gethonorheader = in.readString();
        this.getgiftheader = in.readString();
        this.userid = in.readString();
        this.house_id = in.readString();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.birthday = in.readString();
        this.age = in.readString();
        this.wc = in.readString();
        this.sex = in.readString();
        this.height = in.readString();
        this.area = in.readString();
        this.work = in.readString();
        this.interest = in.readString();
        this.memotext = in.readString();
        this.memoSound = in.readString();
        this.memomemotime = in.readString();
        this.smallheadpho = in.readString();
        this.midleheadpho = in.readString();
        this.headpho = in.readString();
        this.videourl = in.readString();
        this.verify = in.readString();
        this.issystemuser = in.readString();
        this.assess = in.readString();
        this.plutevalue = in.readString();
        this.responseRate = in.readString();
        this.charmvalue = in.readString();
        this.is_msg_top = in.readString();
        this.friendly = in.readString();
        this.friendtitle = in.readString();
        this.nexttitle = in.readString();
        this.nextvalue = in.readString();
        this.soundprice = in.readString();
        this.videoprice = in.readString();
        this.pricedesc = in.readString();
        this.photoscount = in.readString();
        this.shortVideoNum = in.readString();
        this.trendscount = in.readString();
        this.giftscount = in.readString();
        this.medalscount = in.readString();
        this.medalsusercount = in.readString();
        this.isfollow = in.readString();
        this.is_greet = in.readString();
        this.isblack = in.readString();
        this.canxxoo = in.readString();
        this.married = in.readString();
        this.face_value = in.readString();
        // Uses ShareInfo's class loader so readParcelable can resolve the stored class name.
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.photosList = in.createTypedArrayList(PhotoModel.CREATOR);
        this.trendsList = in.createTypedArrayList(OtherUserInfoTrends.CREATOR);
        this.giftsList = in.createTypedArrayList(OtherUserInfoGifts.CREATOR);
        this.friendInfo = in.readParcelable(FriendInfo.class.getClassLoader());
        this.guardinfo = in.readParcelable(GuardInfo.class.getClassLoader());
        this.vipInfo = in.readParcelable(PersonalListBean.VipInfo.class.getClassLoader());
        this.msgvoiceupload = in.readString();
        this.msgvideoupload = in.readString();

        this.quickGift = in.createTypedArrayList(GiftBean.CREATOR);
        this.new_medal = in.createTypedArrayList(NewMedalBean.CREATOR);
        this.new_medal_count = in.readString();
        this.is_hide_all_gift = in.readString();
        this.is_hide_red_packet = in.readString();
        this.is_hide_harem = in.readString();
        // readList adds to the list it is given, so a new ArrayList must exist before the read.
        this.bottom_icon = new ArrayList<IconBean>();
        in.readList(this.bottom_icon, IconBean.class.getClassLoader());
        this.red_packet_count = in.readString();
        this.red_packet_list = in.createTypedArrayList(OtherUserInfoGifts.CREATOR);
        this.followNum = in.readString();
        this.friendNum = in.readString();
        this.fansNum = in.readString();
    }


    @SerializedName("followNum")
    public String followNum;
    @SerializedName("friendNum")
    public String friendNum;
    @SerializedName("fansNum")
    public String fansNum;
}
