/*
 * Parses a gift-catalogue JSON response into a holder object that Android can pass between
 * components as a Parcel. PaseJsonData reads the "data" object, fills the scalar fields, and
 * groups gift lists by category key. It also writes two values into shared preferences as a side
 * effect. The Parcel constructor and writeToParcel must read and write fields in the same order.
 * The nested GiftBean implements both Parcelable and Serializable, so whole category lists can go
 * through writeSerializable.
 */
package com.lanlanix.youtan.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class GiftsListsInfo implements Parcelable {
    @SerializedName("base")
    public String base;
    @SerializedName("money")
    public String money;
    @SerializedName("custom")
    public String custom;
    @SerializedName("explain")
    public String explain;
    @SerializedName("gifts")
    public List<GiftBean> GiftsLists;
    /**
     * Gson does not fill this map. PaseJsonData builds it from the "gifts" object, with one entry
     * per category key. LinkedHashMap keeps the categories in the order the JSON iterator returned
     * them.
     */
    public LinkedHashMap<String, List<GiftBean>> allgifts;
    @SerializedName("is_online")
    public String is_online;
    public List<FloatBean> floating_window;
    public List<GiftBean> redPacketList;
    /**
     * Stays true when the response has no "contentLimitation" key.
     */
    @SerializedName("contentLimitation")
    public boolean contentLimitation = true;

    public GiftsListsInfo() {
    }

    /**
     * Returns null for empty input or on any parse exception. If there is no "data" key, it
     * returns an object whose fields are all unset.
     */
    public static GiftsListsInfo PaseJsonData(String data) {
        if (StringUtil.isEmpty(data))
            return null;
        GiftsListsInfo mPesent = new GiftsListsInfo();
        Gson gson = new Gson();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("data")) {
                JSONObject object1 = object.getJSONObject("data");
                if (object1.has("money")) {
                    mPesent.money = object1.getString("money");
                }
                if (object1.has("base")) {
                    mPesent.base = object1.getString("base");
                }
                if (object1.has("custom")) {
                    mPesent.custom = object1.getString("custom");
                }
                if (object1.has("explain")) {
                    mPesent.explain = object1.getString("explain");
                    // Side effect: the explain text is also stored in the "sys_setting"
                    // preferences under "tailorgift_url".
                    new SPUtil("sys_setting").put("tailorgift_url", object1.getString("explain"));
                }
                if (object1.has("contentLimitation")) {
                    mPesent.contentLimitation = object1.getBoolean("contentLimitation");
                }
                if (object1.has("is_online")) {
                    mPesent.is_online = object1.getString("is_online");
                }
                if (object1.has("gifts")) {
                    JSONObject jsonObject = object1.getJSONObject("gifts");
                    // The keys are copied into a list first, so loop index i can map to a key.
                    // jsonObject.length() equals the key count, so list.get(i) stays in range.
                    Iterator<String> iterator = jsonObject.keys();
                    List<String> list = new ArrayList<>();
                    while (iterator.hasNext()) {
                        list.add(iterator.next());
                    }
                    LinkedHashMap<String, List<GiftBean>> map = new LinkedHashMap<>();
                    for (int i = 0; i < jsonObject.length(); i++) {
                        // optString returns each category's array as text, and Gson parses that
                        // text into a List. The TypeToken supplies the generic element type that
                        // erasure would lose. For example, {"hot":[{"id":"1"}]} becomes the entry
                        // "hot" mapped to one GiftBean with id "1". A value that is not an array
                        // makes Gson throw, and the method then returns null.
                        List<GiftBean> list1 = gson.fromJson(jsonObject.optString(list.get(i)), new TypeToken<List<GiftBean>>() {
                        }.getType());
                        map.put(list.get(i), list1);
                    }
                    mPesent.allgifts = map;
                }
                if (object1.has("prices")) {
                    JSONObject jsonObject = object1.getJSONObject("prices");
                    String price = jsonObject.toString();
                    // The prices object is kept only as raw JSON text in the
                    // "michat_systemsetting" preferences under "giftprice". It is not stored on
                    // the returned object.
                    new SPUtil("michat_systemsetting").put("giftprice", price);
                }
            }

            return mPesent;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value.
     */
    protected GiftsListsInfo(Parcel in) {
        money = in.readString();
        custom = in.readString();
        explain = in.readString();
        GiftsLists = in.createTypedArrayList(GiftBean.CREATOR);
        // The unchecked cast holds because a LinkedHashMap of serializable GiftBean lists is what
        // gets written.
        allgifts = (LinkedHashMap<String, List<GiftBean>>) in.readSerializable();
        is_online = in.readString();
    }

    public static final Creator<GiftsListsInfo> CREATOR = new Creator<GiftsListsInfo>() {
        @Override
        public GiftsListsInfo createFromParcel(Parcel in) {
            return new GiftsListsInfo(in);
        }

        @Override
        public GiftsListsInfo[] newArray(int size) {
            return new GiftsListsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeString(custom);
        dest.writeString(explain);
        dest.writeTypedList(GiftsLists);
        dest.writeSerializable(allgifts);
        dest.writeString(is_online);
    }

    /**
     * One gift entry. It is Serializable so it can travel inside the map written with
     * writeSerializable.
     */
    public static class GiftBean implements Parcelable, java.io.Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("url")
        public String url;
        @SerializedName("anim_type")
        public String anim_type;
        @SerializedName("price")
        public String price;
        @SerializedName("mark")
        public String mark;
        @SerializedName("name")
        public String name;
        @SerializedName("hint")
        public String hint;
        @SerializedName("defaultnum")
        public String defaultnum;

        /**
         * needcount and usercount stay 0 when the JSON omits them.
         */
        @SerializedName("needcount")
        public int needcount = 0;
        @SerializedName("usercount")
        public int usercount = 0;
        public boolean isSelected;

        public GiftBean() {
        }

        /**
         * Mirrors writeToParcel's order: eight strings, two ints, then one byte.
         */
        protected GiftBean(Parcel in) {
            id = in.readString();
            url = in.readString();
            anim_type = in.readString();
            price = in.readString();
            mark = in.readString();
            name = in.readString();
            hint = in.readString();
            defaultnum = in.readString();
            needcount = in.readInt();
            usercount = in.readInt();
            isSelected = in.readByte() != 0;
        }

        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel in) {
                return new GiftBean(in);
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(url);
            dest.writeString(anim_type);
            dest.writeString(price);
            dest.writeString(mark);
            dest.writeString(name);
            dest.writeString(hint);
            dest.writeString(defaultnum);
            dest.writeInt(needcount);
            dest.writeInt(usercount);
            // Parcel has no boolean writer used here, so the flag is stored as 1 or 0 and read
            // back as true when it is non-zero.
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }
    }

    /**
     * Image and link pair for a floating window. PaseJsonData never fills it, and it is not
     * Parcelable.
     */
    public static class FloatBean {

        public String img;
        public String url;

    }
}
