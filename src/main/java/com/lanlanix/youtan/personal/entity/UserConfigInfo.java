/*
 * Holds a user's settings payload: do-not-disturb switches and times, a follow setting, two lists
 * of setting entries, and details of bound accounts. PaseJsonData builds an instance from a raw
 * server response by pulling each field out of the response's data object. The Parcel constructor
 * and writeToParcel let the same object, with its nested ListparamBean and NewListparamBean lists,
 * pass between Android components. In every class here the parcel read order must match the write
 * order field for field, because a parcel carries values only, not field names.
 */
package com.lanlanix.youtan.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserConfigInfo implements Parcelable {
    @SerializedName("not_disturb_enable")
    public String not_disturb_enable;
    @SerializedName("not_disturb_user")
    public String not_disturb_user;
    @SerializedName("not_disturb_starttime")
    public String not_disturb_starttime;
    @SerializedName("not_disturb_endtime")
    public String not_disturb_endtime;
    /**
     * Starts as an empty string rather than null. An instance built from a response with no data
     * object, or with this key missing or null, still reports "" here while the other strings stay
     * null.
     */
    @SerializedName("follow_disturb")
    public String follow_disturb = "";
    @SerializedName("listparam")
    public List<ListparamBean> listparam;

    @SerializedName("new_listparam")
    public List<NewListparamBean> newlistparam;

    @SerializedName("bind_qq_nickname")
    public String bind_qq_nickname;
    @SerializedName("bind_wx_nickname")
    public String bind_wx_nickname;
    @SerializedName("bind_mobile")
    public String bind_mobile;
    @SerializedName("bind_mobile_url")
    public String bind_mobile_url;

    public UserConfigInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: five strings, the two typed
     * lists, then four strings. Reordering either side shifts every later value into the wrong
     * field.
     */
    protected UserConfigInfo(Parcel in) {
        not_disturb_enable = in.readString();
        not_disturb_user = in.readString();
        not_disturb_starttime = in.readString();
        not_disturb_endtime = in.readString();
        follow_disturb = in.readString();
        // createTypedArrayList returns null when the writer was given a null list, so a missing
        // listparam comes back as null rather than as an empty list.
        listparam = in.createTypedArrayList(ListparamBean.CREATOR);
        newlistparam = in.createTypedArrayList(NewListparamBean.CREATOR);

        bind_qq_nickname = in.readString();
        bind_wx_nickname = in.readString();
        bind_mobile = in.readString();
        bind_mobile_url = in.readString();
    }

    /**
     * Returns null for null or empty input, and also when any step inside the try throws. When the
     * parsed response has no data element, it returns an instance holding only default values.
     * Fields whose keys are absent or JSON null keep their defaults.
     */
    public static UserConfigInfo PaseJsonData(String jsondata) {
        if (StringUtil.isEmpty(jsondata)) {
            return null;
        }
        Gson gson = new Gson();
        // Only the data element of the parsed response is read below.
        ResponseResult baseEntity = BaseHttpService.parseResponseResult(jsondata);
        UserConfigInfo result = new UserConfigInfo();
        try {
            JsonObject data = new JsonObject();
            // Without a data element every field is skipped, and the default instance is returned
            // instead of null.
            if (baseEntity.getJsonData() != null) {
                // getAsJsonObject throws if data is not a JSON object, for example an array; the
                // catch below turns that into a null return.
                data = baseEntity.getJsonData().getAsJsonObject();
                // Each scalar is copied only when its key exists and is not JSON null, since
                // getAsString throws on JsonNull. A numeric value such as 1 is stored as the
                // string "1".
                if (data.has("not_disturb_enable") && !data.get("not_disturb_enable").isJsonNull()) {
                    result.not_disturb_enable = data.get("not_disturb_enable").getAsString();
                }
                if (data.has("not_disturb_user") && !data.get("not_disturb_user").isJsonNull()) {
                    result.not_disturb_user = data.get("not_disturb_user").getAsString();
                }
                if (data.has("not_disturb_starttime") && !data.get("not_disturb_starttime").isJsonNull()) {
                    result.not_disturb_starttime = data.get("not_disturb_starttime").getAsString();
                }
                if (data.has("not_disturb_endtime") && !data.get("not_disturb_endtime").isJsonNull()) {
                    result.not_disturb_endtime = data.get("not_disturb_endtime").getAsString();
                }
                if (data.has("follow_disturb") && !data.get("follow_disturb").isJsonNull()) {
                    result.follow_disturb = data.get("follow_disturb").getAsString();
                }
                // Unlike the scalars, this checks only that the key is present. A key holding null
                // or an object makes getAsJsonArray throw, and the whole parse then returns null.
                // An empty array yields an empty list.
                if (data.has("listparam")) {
                    JsonArray lists = data.get("listparam").getAsJsonArray();
                    List<ListparamBean> list = new ArrayList<>();
                    // The TypeToken keeps the element type, so Gson builds ListparamBean objects
                    // and matches JSON keys through their SerializedName annotations.
                    list = gson.fromJson(lists, new TypeToken<List<ListparamBean>>() {
                    }.getType());
                    result.listparam = list;
                }
                // Follows the same rule as listparam. Gson builds each entry's nested "lists"
                // arrays recursively into NewListparamBean trees.
                if (data.has("new_listparam")) {
                    JsonArray listsnew = data.get("new_listparam").getAsJsonArray();
                    List<NewListparamBean> listnew = new ArrayList<>();
                    listnew = gson.fromJson(listsnew, new TypeToken<List<NewListparamBean>>() {
                    }.getType());
                    result.newlistparam = listnew;
                }
                if (data.has("bind_qq_nickname") && !data.get("bind_qq_nickname").isJsonNull()) {
                    result.bind_qq_nickname = data.get("bind_qq_nickname").getAsString();
                }
                if (data.has("bind_wx_nickname") && !data.get("bind_wx_nickname").isJsonNull()) {
                    result.bind_wx_nickname = data.get("bind_wx_nickname").getAsString();
                }
                if (data.has("bind_mobile") && !data.get("bind_mobile").isJsonNull()) {
                    result.bind_mobile = data.get("bind_mobile").getAsString();
                }
                if (data.has("bind_mobile_url") && !data.get("bind_mobile_url").isJsonNull()) {
                    result.bind_mobile_url = data.get("bind_mobile_url").getAsString();
                }

            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final Creator<UserConfigInfo> CREATOR = new Creator<UserConfigInfo>() {
        @Override
        public UserConfigInfo createFromParcel(Parcel in) {
            return new UserConfigInfo(in);
        }

        @Override
        public UserConfigInfo[] newArray(int size) {
            return new UserConfigInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One entry of the listparam array, parcelled as five strings.
     */
    public static class ListparamBean implements Parcelable {
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("key")
        public String key;
        @SerializedName("value")
        public String value;
        @SerializedName("viplevle")
        public String viplevle;

        public ListparamBean() {
        }

        /**
         * Must read the five strings in the order writeToParcel writes them.
         */
        protected ListparamBean(Parcel in) {
            name = in.readString();
            desc = in.readString();
            key = in.readString();
            value = in.readString();
            viplevle = in.readString();
        }

        public static final Creator<ListparamBean> CREATOR = new Creator<ListparamBean>() {
            @Override
            public ListparamBean createFromParcel(Parcel in) {
                return new ListparamBean(in);
            }

            @Override
            public ListparamBean[] newArray(int size) {
                return new ListparamBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(viplevle);
        }
    }

    /**
     * A setting entry that can hold child entries of its own type in lists, forming a tree of any
     * depth.
     */
    public static class NewListparamBean implements Parcelable {
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("key")
        public String key;
        @SerializedName("value")
        public String value;
        @SerializedName("type")
        public String type;
        @SerializedName("viplevle")
        public String viplevle;
        @SerializedName("recharge_noble_info")
        public String recharge_noble_info;
        @SerializedName("lists")
        public List<NewListparamBean> lists;

        public NewListparamBean() {

        }

        protected NewListparamBean(Parcel in) {
            name = in.readString();
            desc = in.readString();
            key = in.readString();
            value = in.readString();
            type = in.readString();
            viplevle = in.readString();
            recharge_noble_info = in.readString();
            // Uses this class's own CREATOR, so each child is read through this same constructor
            // and nested lists unfold recursively. lists is read last because writeToParcel writes
            // it last.
            lists = in.createTypedArrayList(CREATOR);
        }

        public static final Creator<NewListparamBean> CREATOR = new Creator<NewListparamBean>() {
            @Override
            public NewListparamBean createFromParcel(Parcel in) {
                return new NewListparamBean(in);
            }

            @Override
            public NewListparamBean[] newArray(int size) {
                return new NewListparamBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(type);
            dest.writeString(viplevle);
            dest.writeString(recharge_noble_info);
            // writeTypedList calls writeToParcel on each child and recurses through the tree. A
            // null list is written as a marker that reads back as null.
            dest.writeTypedList(lists);
        }
    }

    /**
     * The write order here sets the read order the Parcel constructor must follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(not_disturb_enable);
        dest.writeString(not_disturb_user);
        dest.writeString(not_disturb_starttime);
        dest.writeString(not_disturb_endtime);
        dest.writeString(follow_disturb);
        dest.writeTypedList(listparam);
        dest.writeTypedList(newlistparam);
        dest.writeString(bind_qq_nickname);
        dest.writeString(bind_wx_nickname);
        dest.writeString(bind_mobile);
        dest.writeString(bind_mobile_url);
    }
}
