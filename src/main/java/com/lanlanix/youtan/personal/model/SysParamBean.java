/*
 * Holds the app's system parameters, filled by Gson from a server JSON reply through
 * paseSysPamData and handed between Android components as a Parcelable. The top-level object
 * gathers nested beans (config, greeting texts, menus, nearby tabs, voice settings, error-cue
 * texts, official accounts, icon lists) and a set of flat string and int flags. Each Parcelable
 * type writes its fields in writeToParcel and reads them back in its Parcel constructor in the
 * same order, and its static CREATOR is what the Parcel readers call. Changing one side without
 * the other shifts every later field. Fields that neither method touches survive JSON parsing but
 * come back at their declared initial value or null after a parcel round trip.
 */
package com.lanlanix.youtan.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanlanix.youtan.personal.entity.Upgrade;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统参数对象
 */
public class SysParamBean  implements Parcelable{
    /**
     * Written first and read first in the parcel; nothing in this class interprets the value.
     */
    @SerializedName("errno")
    public int errno;
    @SerializedName("config")
    public ConfigBean config; //系统默认配置
    @SerializedName("defaultmessage")
    public DefaultmessageInfo defaultmessage;//打招呼 默认信息
    /**
     * Parceled as a typed list through NearlistBean.CREATOR; a null list is written as a -1 count
     * and read back as null, not as an empty list.
     */
    @SerializedName("nearlist")
    public List<SysParamBean.NearlistBean> nearlist;
    @SerializedName("hallmenu")
    public List<MenuBean> hallmenu;
    @SerializedName("rankmenu")
    public List<MenuBean> rankmenu;
    @SerializedName("messagemenu")
    public List<MenuBean> messagemenu;
    /**
     * The JSON key is "voiceAdapter" while the field is lower-case, so the annotation is what
     * binds them; renaming the field is harmless, but removing the annotation would make Gson look
     * for "voiceadapter".
     */
    @SerializedName("voiceAdapter")
    public voiceAdapter voiceadapter;//提取语音适配参数
    @SerializedName("upgrade")
    public Upgrade upgrade;//APP更新
    @SerializedName("abnormalCues")//异常提示
    public SysParamBean.AbnormalCues abnormalCues;
    public List<Offical> official_account=new ArrayList<>();//官方账号列表
    public List<SvTab> video_list_config=new ArrayList<>();//大厅频道
    public List<BottomIcon> UserInfoBottomIcon=new ArrayList<>();//用户关注
    public List<Msg> MsgIcon=new ArrayList<>();//用户消息
    /**
     * service_list and systemUser are parsed from same-named JSON keys but are never written to
     * the parcel, so they are null on an instance rebuilt by CREATOR.
     */
    public List<String> service_list;
    public String systemUser;
    /**
     * Boolean-like flags are kept as the strings "true"/"false", so comparisons must be textual.
     * Defaults such as "true", "false" and "8" only apply when the key is missing from the JSON.
     */
    @SerializedName("video_but_show")
    public String video_but_show="true"; //视频通话按钮是否显示
    @SerializedName("start_show")
    public String start_show="false";
    @SerializedName("first_special")
    public String first_special="";//首次接单享佣金活动规则
    @SerializedName("money_raiders")
    public String money_raiders="";//省钱攻略
    @SerializedName("video_icon")
    public String video_icon="";//视频头像框
    @SerializedName("voice_icon")
    public String voice_icon="";//语音头像框
    @SerializedName("pair_free_time")
    public String pair_free_time="8";//首次免费时间
    @SerializedName("quick_pay")
    public String quick_pay="";//闪付值
    /**
     * Plain int, not a string; in the parcel it sits between get_push_permission_time and
     * get_push_permission_time_v2.
     */
    @SerializedName("through_train_status")
    public int through_train_status=1;//是否有特训坊0关闭，1开启
    /**
     * Both push-permission values are strings with no default. The v2 value is the last item in
     * the parcel, after through_train_status.
     */
    @SerializedName("get_push_permission_time")
    public String get_push_permission_time;
    @SerializedName("get_push_permission_time_v2")
    public String get_push_permission_time_v2;

    /**
     * Used by Gson and by manual construction; it lets the field initializers above run before
     * JSON values are assigned.
     */
    public SysParamBean(){

    }

    /**
     * Rebuilds an instance by reading the values in the exact sequence writeToParcel produced
     * them. A read of the wrong type or in the wrong place misaligns every field after it.
     */
    protected SysParamBean(Parcel in) {
        errno = in.readInt();
        // readParcelable returns null when a null object was written, so config, upgrade,
        // defaultmessage, voiceadapter and abnormalCues may be null here.
        config = in.readParcelable(ConfigBean.class.getClassLoader());
        upgrade = in.readParcelable(Upgrade.class.getClassLoader());
        defaultmessage = in.readParcelable(DefaultmessageInfo.class.getClassLoader());
        nearlist = in.createTypedArrayList(NearlistBean.CREATOR);
        hallmenu = in.createTypedArrayList(MenuBean.CREATOR);
        rankmenu = in.createTypedArrayList(MenuBean.CREATOR);
        messagemenu = in.createTypedArrayList(MenuBean.CREATOR);
        voiceadapter = in.readParcelable(voiceAdapter.class.getClassLoader());
        // readList appends into an existing list and does not create one, so the four lists are
        // allocated before they are filled.
        official_account=new ArrayList<>();
        video_list_config=new ArrayList<>();
        UserInfoBottomIcon=new ArrayList<>();
        MsgIcon=new ArrayList<>();
        // Elements of these lists were written untyped through writeList, which stores each
        // element's class name; the loader of this class resolves the nested Offical, SvTab,
        // BottomIcon and Msg types by that name.
        in.readList(official_account, getClass().getClassLoader());
        in.readList(video_list_config, getClass().getClassLoader());
        in.readList(UserInfoBottomIcon, getClass().getClassLoader());
        in.readList(MsgIcon, getClass().getClassLoader());
        // Read after the four lists because writeToParcel writes it there, not in declaration
        // order.
        abnormalCues=in.readParcelable(AbnormalCues.class.getClassLoader());
        // Nine strings, then an int, then one more string, mirroring the write sequence;
        // voice_icon comes before video_icon on both sides although the fields are declared the
        // other way round.
        video_but_show=in.readString();
        start_show=in.readString();
        first_special=in.readString();
        money_raiders=in.readString();
        voice_icon=in.readString();
        pair_free_time=in.readString();
        quick_pay=in.readString();
        video_icon=in.readString();
        get_push_permission_time=in.readString();
        through_train_status=in.readInt();
        get_push_permission_time_v2=in.readString();
    }
    public String getQuick_pay() {
        return quick_pay;
    }
    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }
    public String getPair_free_time() {
        return pair_free_time;
    }
    public void setPair_free_time(String pair_free_time) {
        this.pair_free_time = pair_free_time;
    }

    public String getVoice_icon() {
        return voice_icon;
    }
    public void setVoice_icon(String voice_icon) {
        this.voice_icon = voice_icon;
    }

    public String getVideo_icon() {
        return video_icon;
    }
    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
    }

    public String getMoney_raiders() {
        return money_raiders;
    }

    public void setMoney_raiders(String money_raiders) {
        this.money_raiders = money_raiders;
    }

    public String getFirst_special() {
        return first_special;
    }

    public void setFirst_special(String first_special) {
        this.first_special = first_special;
    }



    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Private and not parceled; Gson still fills it from a JSON key "content" since no annotation
     * renames it.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Parses the raw JSON with a new Gson instance each call. Any parse or type-mismatch exception
     * is printed and swallowed, so the method returns null on malformed input, and Gson itself
     * returns null for a null or empty string. Callers must null-check. Example: "{\"errno\":0}"
     * yields errno 0, config null, video_but_show "true", pair_free_time "8", through_train_status
     * 1 and the four lists empty.
     */
    public static SysParamBean paseSysPamData(String result){
        Gson gson = new Gson();
        SysParamBean sysBean = null;
        try {
            sysBean = gson.fromJson(result, SysParamBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return sysBean;
    }

    /**
     * Writes the values in the order the Parcel constructor reads them; any field added here must
     * be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        // writeParcelable records the object's class name before its contents, or a null marker,
        // so the reader can rebuild the exact type or get null.
        dest.writeParcelable(config, flags);
        dest.writeParcelable(upgrade, flags);
        dest.writeParcelable(defaultmessage, flags);
        dest.writeTypedList(nearlist);
        dest.writeTypedList(hallmenu);
        dest.writeTypedList(rankmenu);
        dest.writeTypedList(messagemenu);
        dest.writeParcelable(voiceadapter, flags);
        // writeList sends each element through writeValue, which for a Parcelable element stores a
        // type tag and class name before calling that element's own writeToParcel.
        dest.writeList(official_account);
        dest.writeList(video_list_config);
        dest.writeList(UserInfoBottomIcon);
        dest.writeList(MsgIcon);
        dest.writeParcelable(abnormalCues,flags);
        dest.writeString(video_but_show);
        dest.writeString(start_show);
        dest.writeString(first_special);
        dest.writeString(money_raiders);
        dest.writeString(voice_icon);
        dest.writeString(pair_free_time);
        dest.writeString(quick_pay);
        dest.writeString(video_icon);
        dest.writeString(get_push_permission_time);
        dest.writeInt(through_train_status);
        dest.writeString(get_push_permission_time_v2);
    }

    /**
     * Zero means the payload carries no file descriptors; every Parcelable type here returns the
     * same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel catches any exception from the constructor and returns null, so a stream
     * whose layout does not match yields null instead of a crash, and code reading this object
     * must handle null.
     */
    public static final Creator<SysParamBean> CREATOR = new Creator<SysParamBean>() {
        @Override
        public SysParamBean createFromParcel(Parcel in) {
            try {
                return new SysParamBean(in);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public SysParamBean[] newArray(int size) {
            return new SysParamBean[size];
        }
    };
    /**
     * Official account entry; JSON keys are "name", "user_id", "head" and "memotext". In the
     * parcel userId comes before name, which differs from declaration order but matches on both
     * sides.
     */
    public static class Offical implements Parcelable{
        private String name;
        @SerializedName("user_id")
        private String userId;
        private String head;
        private String memotext;
        protected Offical(Parcel in) {
            userId = in.readString();
            name = in.readString();
            head = in.readString();
            memotext = in.readString();
        }
        public Offical() {
        }
        public void setUserId(String userId){
            this.userId=userId;
        }
        public String getUserId(){
            return userId;
        }
        public void setName(String name){
            this.name=name;
        }
        public String getName(){
            return name;
        }
        public void setHead(String head){
            this.head=head;
        }
        public String getHead(){
            return head;
        }
        public void setMemotext(String memotext){
            this.memotext=memotext;
        }
        public String getMemotext(){
            return memotext;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(userId);
            parcel.writeString(name);
            parcel.writeString(head);
            parcel.writeString(memotext);
        }
        public static final Creator<Offical> CREATOR = new Creator<Offical>() {
            @Override
            public Offical createFromParcel(Parcel in) {
                return new Offical(in);
            }

            @Override
            public Offical[] newArray(int size) {
                return new Offical[size];
            }
        };
    }

    /**
     * Four int values bound to same-named JSON keys; a missing key leaves 0. They are parceled in
     * the order v3, v4, v11, v12.
     */
    public  static class voiceAdapter implements Parcelable{
        @SerializedName("v3")
        public int v3;
        @SerializedName("v4")
        public int v4;
        @SerializedName("v11")
        public int v11;
        @SerializedName("v12")
        public int v12;

        public voiceAdapter() {
        }

        protected voiceAdapter(Parcel in) {
            v3 = in.readInt();
            v4 = in.readInt();
            v11 = in.readInt();
            v12 = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(v3);
            dest.writeInt(v4);
            dest.writeInt(v11);
            dest.writeInt(v12);
        }

        public static final Creator<voiceAdapter> CREATOR = new Creator<voiceAdapter>() {
            @Override
            public voiceAdapter createFromParcel(Parcel in) {
                return new voiceAdapter(in);
            }

            @Override
            public voiceAdapter[] newArray(int size) {
                return new voiceAdapter[size];
            }
        };
    }

    /**
     * Nested "config" object. Only part of it travels in a parcel: the seventeen strings,
     * is_off_secretary_voice_video as one byte, and tabbar. customer_service_wx,
     * isEverydayRecommended, isSpecialCheck and modal are filled only by Gson and come back null
     * or false after a round trip.
     */
    public  static class ConfigBean implements Parcelable {
        @SerializedName("protocol_url")
        public String protocol_url;// 服务协议
        @SerializedName("isappcheck")
        public String isappcheck;// 是否提审
        @SerializedName("qq_appid")
        public String qq_appid;//qq授权appid
        @SerializedName("qq_appsecret")
        public String qq_appsecret;//qq授权appsecret
        @SerializedName("wx_appid")
        public String wx_appid;//微信授权appid
        @SerializedName("wx_appsecret")
        public String wx_appsecret;//微信授权appsecret

        @SerializedName("face_compare_value")
        public String face_compare_value;//人脸对比值
        @SerializedName("face_compare_dif")
        public String face_compare_dif="";//人脸对比值不匹配后提示

        @SerializedName("wxx_fc")
        public String wxx_fc="";//第一次进入APP  是否显示跳到微信进行人脸识别
        @SerializedName("showGuard")
        public String showGuard="";//用户详情是否展示 守护列表

        @SerializedName("photo_price")
        public String photo_price="";//照片价格

        @SerializedName("wx_isOn")
        public String wx_isOn ="";//用户详情是否展示 从通话分享上微信取得对方微信号按钮开关

        @SerializedName("showLocation")
        public String showLocation ="";//用户详情是否展示 我的信息界面

        @SerializedName("ranking_help")
        public String ranking_help ="";//用户详情是否展示 排名帮助

        @SerializedName("trends_help")
        public String trends_help ="";//用户详情是否展示 动态帮助

        @SerializedName("pay_help")
        public String pay_help ="";//用户详情是否展示 支付帮助

        /**
         * Separate from the top-level systemUser field: this one lives under "config" and is
         * parceled, the outer one is not.
         */
        @SerializedName("systemUser")
        public String systemUser ="";//官方消息显示内容

        /**
         * Gson reads it from the key "customer_service_wx"; not parceled.
         */
        public List<String> customer_service_wx;//客服微信

        public List<TabbarBean> tabbar;

        public List<TabbarBean> getTabbar() {
            return tabbar;
        }

        public void setTabbar(List<TabbarBean> tabbar) {
            this.tabbar = tabbar;
        }

        /**
         * Bottom-tab entry read from the "tabbar" array. sort and hidden are kept as strings, so
         * any ordering must parse them first; compared as text, "10" would come before "2".
         */
        public static class TabbarBean implements Parcelable {
            /**
             * name : 主页
             * sort : 1
             * hidden : 0
             * url :  icon图片
             */

            public String name;
            public String sort;
            public String hidden;
            public String url;

            /**
             * Reads name, sort, hidden, url, matching the write order below.
             */
            protected TabbarBean(Parcel in) {
                name = in.readString();
                sort = in.readString();
                hidden = in.readString();
                url = in.readString();
            }

            public TabbarBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(sort);
                dest.writeString(hidden);
                dest.writeString(url);
            }

            public static final Creator<TabbarBean> CREATOR = new Creator<TabbarBean>() {
                @Override
                public TabbarBean createFromParcel(Parcel in) {
                    return new TabbarBean(in);
                }

                @Override
                public TabbarBean[] newArray(int size) {
                    return new TabbarBean[size];
                }
            };
        }

        /**
         * Bound to the JSON key "isEverydayRecommended"; not parceled, so it is false on an
         * instance rebuilt from a Parcel.
         */
        public boolean isEverydayRecommended;//每日推荐

        /**
         * The accessor pair only wraps the field; Gson binds the JSON key
         * "is_off_secretary_voice_video" through the field itself, not through these methods.
         */
        public boolean isIs_off_secretary_voice_video() {
            return is_off_secretary_voice_video;
        }

        public void setIs_off_secretary_voice_video(boolean is_off_secretary_voice_video) {
            this.is_off_secretary_voice_video = is_off_secretary_voice_video;
        }

        public boolean is_off_secretary_voice_video;//每日推荐是否开启客服

        /**
         * Parsed from JSON only; not written to the parcel.
         */
        public boolean isSpecialCheck;//闪变(特价包审核)
        public ModalBean modal;
        /**
         * ModalBean does not implement Parcelable and modal is not written to the parcel, so it is
         * lost on a round trip; Gson fills img and url from the "modal" object.
         */
        public static class ModalBean{
            public String img;
            public String url;
        }

        public ConfigBean() {
        }

        protected ConfigBean(Parcel in) {
            protocol_url = in.readString();
            isappcheck = in.readString();
            qq_appid=in.readString();
            qq_appsecret=in.readString();
            wx_appid=in.readString();
            wx_appsecret=in.readString();
            face_compare_value = in.readString();
            face_compare_dif = in.readString();
            wxx_fc=in.readString();
            showGuard=in.readString();
            photo_price=in.readString();
            wx_isOn=in.readString();
            showLocation=in.readString();
            ranking_help=in.readString();
            trends_help=in.readString();
            pay_help=in.readString();
            systemUser=in.readString();
            // The boolean travels as one byte: written as 1 or 0, and any non-zero byte reads back
            // as true.
            is_off_secretary_voice_video=in.readByte() != 0;
            // tabbar is the last item in both sequences, right after the boolean byte.
            tabbar=in.createTypedArrayList(TabbarBean.CREATOR);
        }
        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(protocol_url);
            dest.writeString(isappcheck);
            dest.writeString(qq_appid);
            dest.writeString(qq_appsecret);
            dest.writeString(wx_appid);
            dest.writeString(wx_appsecret);
            dest.writeString(face_compare_value);
            dest.writeString(face_compare_dif);
            dest.writeString(wxx_fc);
            dest.writeString(showGuard);
            dest.writeString(photo_price);
            dest.writeString(wx_isOn);
            dest.writeString(showLocation);
            dest.writeString(ranking_help);
            dest.writeString(trends_help);
            dest.writeString(pay_help);
            dest.writeString(systemUser);
            dest.writeByte((byte) (is_off_secretary_voice_video ? 1 : 0));
            dest.writeTypedList(tabbar);
        }

        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel in) {
                return new ConfigBean(in);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };
    }


    /**
     * Greeting and refusal text lists. writeStringList writes a null list as a -1 count and
     * createStringArrayList turns that back into null, so null stays null and an empty list stays
     * empty.
     */
    public static class DefaultmessageInfo implements Parcelable {
        @SerializedName("hi_message")
        public List<String> hi_message;
        @SerializedName("refuse_message")
        public List<String> refuse_message;
        public DefaultmessageInfo() {
        }

        protected DefaultmessageInfo(Parcel in) {
            hi_message = in.createStringArrayList();
            refuse_message = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(hi_message);
            dest.writeStringList(refuse_message);
        }

        public static final Creator<DefaultmessageInfo> CREATOR = new Creator<DefaultmessageInfo>() {
            @Override
            public DefaultmessageInfo createFromParcel(Parcel in) {
                return new DefaultmessageInfo(in);
            }

            @Override
            public DefaultmessageInfo[] newArray(int size) {
                return new DefaultmessageInfo[size];
            }
        };
    }
    /**
     * Only name, url and img are parceled, in that order; mark is parsed by Gson but is null on a
     * rebuilt instance.
     */
    public static class TopMenuBean implements Parcelable {

        public String name;//菜单名字
        public String url;//菜单跳转的地址
        public String img;//菜单对应的img
        public String mark;//菜单对应的标记

        public TopMenuBean() {
        }

        protected TopMenuBean(Parcel in) {
            name = in.readString();
            url = in.readString();
            img = in.readString();
        }

        public static final Creator<TopMenuBean> CREATOR = new Creator<TopMenuBean>() {
            @Override
            public TopMenuBean createFromParcel(Parcel in) {
                return new TopMenuBean(in);
            }

            @Override
            public TopMenuBean[] newArray(int size) {
                return new TopMenuBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(url);
            parcel.writeString(img);
        }
    }

    /**
     * Menu entry used for the hall, rank and message menus. The four strings are parceled first,
     * then the nested summenu list through SumMenu.CREATOR; adheight is kept as text and must be
     * parsed for layout math.
     */
    public static class MenuBean implements Parcelable {

        public MenuBean() {
        }
        @SerializedName("titlename")
        public String titlename;

        @SerializedName("adurl")
        public String adurl;

        @SerializedName("adheight")
        public String adheight;

        @SerializedName("type")
        public String type;

        @SerializedName("summenu")
        public List<SumMenu> summenu;



        /**
         * Sub-menu item with name and type, parceled in that order.
         */
        public static class SumMenu implements Parcelable {

            @SerializedName("name")
            public String name;

            @SerializedName("type")
            public String type;


            public SumMenu() {
            }

            protected SumMenu(Parcel in) {
                name = in.readString();
                type = in.readString();
            }

            public static final Creator<SumMenu> CREATOR = new Creator<SumMenu>() {
                @Override
                public SumMenu createFromParcel(Parcel in) {
                    return new SumMenu(in);
                }

                @Override
                public SumMenu[] newArray(int size) {
                    return new SumMenu[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }


            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(name);
                parcel.writeString(type);
            }
        }


        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(titlename);
            parcel.writeString(adurl);
            parcel.writeString(adheight);
            parcel.writeString(type);
            parcel.writeTypedList(summenu);
        }

        protected MenuBean(Parcel in) {
            titlename = in.readString();
            adurl = in.readString();
            adheight = in.readString();
            type = in.readString();
            summenu = in.createTypedArrayList(SumMenu.CREATOR);
        }

        public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
            @Override
            public MenuBean createFromParcel(Parcel in) {
                return new MenuBean(in);
            }

            @Override
            public MenuBean[] newArray(int size) {
                return new MenuBean[size];
            }
        };
    }

    /**
     * Entry in the nearby-list tabs; all six values are strings, parceled in declaration order.
     * list is a single String, so if the JSON holds an array or object under "list", Gson throws
     * and paseSysPamData returns null.
     */
    public static class NearlistBean implements Parcelable {
        @SerializedName("key")
        public String key;
        @SerializedName("title")
        public String title;
        @SerializedName("mainadurl")
        public String mainadurl;
        @SerializedName("adheight")
        public String adheight;
        @SerializedName("url")
        public String url;
        @SerializedName("list")
        public String list;

        public NearlistBean() {
        }

        protected NearlistBean(Parcel in) {
            key = in.readString();
            title = in.readString();
            mainadurl = in.readString();
            adheight = in.readString();
            url = in.readString();
            list = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(title);
            dest.writeString(mainadurl);
            dest.writeString(adheight);
            dest.writeString(url);
            dest.writeString(list);
        }

        public static final Creator<NearlistBean> CREATOR = new Creator<NearlistBean>() {
            @Override
            public NearlistBean createFromParcel(Parcel in) {
                return new NearlistBean(in);
            }

            @Override
            public NearlistBean[] newArray(int size) {
                return new NearlistBean[size];
            }
        };
    }


    /**
     * Channel tab with name and tab keys. It declares no no-arg constructor, only the Parcel one;
     * it is parceled as name then tab.
     */
    public static class SvTab implements Parcelable {
        private String name;
        private String tab;

        protected SvTab(Parcel in) {
            name = in.readString();
            tab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(tab);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SvTab> CREATOR = new Creator<SvTab>() {
            @Override
            public SvTab createFromParcel(Parcel in) {
                return new SvTab(in);
            }

            @Override
            public SvTab[] newArray(int size) {
                return new SvTab[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

    }

    /**
     * Icon entry with icon, txt and an int show value, parceled in that order.
     */
    public static class BottomIcon implements Parcelable {
        @SerializedName("icon")
        private String icon;
        @SerializedName("txt")
        private String txt;
        @SerializedName("show")
        private int show;

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(icon);
            parcel.writeString(txt);
            parcel.writeInt(show);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected BottomIcon(Parcel in) {
            icon = in.readString();
            txt = in.readString();
            show = in.readInt();
        }

        public static final Creator<BottomIcon> CREATOR = new Creator<BottomIcon>() {
            @Override
            public BottomIcon createFromParcel(Parcel in) {
                return new BottomIcon(in);
            }

            @Override
            public BottomIcon[] newArray(int size) {
                return new BottomIcon[size];
            }
        };

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }
    }

    /**
     * Message icon entry with txt and an int show value, parceled in that order.
     */
    public static class Msg implements Parcelable {
        @SerializedName("txt")
        private String txt;
        @SerializedName("show")
        private int show;

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(txt);
            parcel.writeInt(show);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected Msg(Parcel in) {
            txt = in.readString();
            show = in.readInt();
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public static final Creator<Msg> CREATOR = new Creator<Msg>() {
            @Override
            public Msg createFromParcel(Parcel in) {
                return new Msg(in);
            }

            @Override
            public Msg[] newArray(int size) {
                return new Msg[size];
            }
        };
    }

    /**
     * Error and notice texts from "abnormalCues"; the six strings are parceled in declaration
     * order. Like SvTab, BottomIcon and Msg, it declares only the Parcel constructor.
     */
    public static class AbnormalCues implements Parcelable {
        @SerializedName("no_network")
        public String no_network;//网络连接失败提示语
        @SerializedName("have_network")
        public String have_network;//网络恢复提示语
        @SerializedName("ip_err")
        public String ip_err;//IP地址异常提示语
        @SerializedName("err_top")
        public String err_top;//显示在最上方的异常文字
        @SerializedName("err_bot")
        public String err_bot;//显示在页面底部的异常文字
        @SerializedName("exit")
        public String exit;//显示在异常提示框的文字

        protected AbnormalCues(Parcel in) {
            no_network=in.readString();
            have_network=in.readString();
            ip_err=in.readString();
            err_top=in.readString();
            err_bot=in.readString();
            exit=in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(no_network);
            parcel.writeString(have_network);
            parcel.writeString(ip_err);
            parcel.writeString(err_top);
            parcel.writeString(err_bot);
            parcel.writeString(exit);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AbnormalCues> CREATOR = new Creator<AbnormalCues>() {
            @Override
            public AbnormalCues createFromParcel(Parcel in) {
                return new AbnormalCues(in);
            }

            @Override
            public AbnormalCues[] newArray(int size) {
                return new AbnormalCues[size];
            }
        };
    }
}
