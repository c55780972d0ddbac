/*
 * Holds a detail record with image, friendliness, relation, next-title, user id and name strings
 * plus a list of Link entries, each carrying a button name, button type and url. paseJsonData
 * builds one by hand from a ResponseResult's JSON data, copying each key only when it is present
 * and non-null. Both the outer class and Link are Parcelables whose write methods and Parcel
 * constructors share one field order.
 */
package com.lanlanix.youtan.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.common.base.ResponseResult;

import java.util.List;

public class GuardDetailInfo implements Parcelable {

    @SerializedName("img")
    public String img;
    @SerializedName("friendly_img")
    public String friendlyimg;
    @SerializedName("friendly")
    public String friendly;
    @SerializedName("relation")
    public String relation;
    @SerializedName("nexttitle")
    public String nexttitle;
    @SerializedName("userid")
    public String userid;
    @SerializedName("names")
    public String names;
    @SerializedName("link")
    public List<Link> link;

    public GuardDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds the result field by field and returns it in every case, even on error. A number value
     * is turned into text by getAsString, so "userid": 12 gives "12". If a value cannot be read as
     * a string, the exception is caught and the fields set before it are kept. For example, if
     * "friendly" is a JSON object, img, friendlyimg and names are filled and relation, nexttitle,
     * userid and link stay null.
     */
    public static GuardDetailInfo paseJsonData(ResponseResult responseResult){

        GuardDetailInfo guardDetailInfo = new GuardDetailInfo();
        Gson gson = new Gson();

        try {
            // getAsJsonObject throws if the data is not a JSON object; the catch then returns an
            // instance with every field null.
            JsonObject json = responseResult.getJsonData().getAsJsonObject();

            // Each field checks has() and isJsonNull(), so a JSON null value leaves the field null.
            if (json.has("img") && !json.get("img").isJsonNull()){
                guardDetailInfo.img = json.get("img").getAsString();
            }

            if (json.has("friendly_img") && !json.get("friendly_img").isJsonNull()){
                guardDetailInfo.friendlyimg = json.get("friendly_img").getAsString();
            }

            if (json.has("names") && !json.get("names").isJsonNull()){
                guardDetailInfo.names = json.get("names").getAsString();
            }

            if (json.has("friendly") && !json.get("friendly").isJsonNull()){
                guardDetailInfo.friendly = json.get("friendly").getAsString();
            }

            if (json.has("relation") && !json.get("relation").isJsonNull()){
                guardDetailInfo.relation = json.get("relation").getAsString();
            }

            if (json.has("nexttitle") && !json.get("nexttitle").isJsonNull()){
                guardDetailInfo.nexttitle = json.get("nexttitle").getAsString();
            }

            if (json.has("userid") && !json.get("userid").isJsonNull()){
                guardDetailInfo.userid = json.get("userid").getAsString();
            }

            if (json.has("link") && !json.get("link").isJsonNull()){
                JsonArray jsonArray = json.get("link").getAsJsonArray();
                // The anonymous TypeToken subclass keeps the generic type List<Link>, which
                // erasure would otherwise lose, so Gson builds Link elements. Their fields are
                // filled from the button_name, button_type and url keys.
                guardDetailInfo.link = gson.fromJson(jsonArray, new TypeToken<List<Link>>(){}.getType());
            }

            return guardDetailInfo;

        } catch (Exception e) {
            e.printStackTrace();
            return guardDetailInfo;
        }
    }

    /**
     * One button entry from the link array. Its three strings are parcelled in the same order they
     * are read back, and the five constants are fixed string values kept alongside it.
     */
    public static class Link implements Parcelable{
        public static final String HIDE_FRIENDLY = "hide_friendly";
        public static final String RELIEVE_FRIENDLY = "relieve_friendly";
        public static final String INVIET_GIFT = "invite_gift";
        public static final String SEND_GIFT = "send_gift";
        public static final String GIVE_UP = "give_up";

        @SerializedName("button_name")
        public String button_name;
        @SerializedName("button_type")
        public String button_type;
        @SerializedName("url")
        public String url;

        public Link() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.button_name);
            dest.writeString(this.button_type);
            dest.writeString(this.url);
        }

        protected Link(Parcel in) {
            this.button_name = in.readString();
            this.button_type = in.readString();
            this.url = in.readString();
        }

        public static final Creator<Link> CREATOR = new Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel source) {
                return new Link(source);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same field order in writeToParcel and the Parcel constructor.
        dest.writeString(this.img);
        dest.writeString(this.friendlyimg);
        dest.writeString(this.friendly);
        dest.writeString(this.relation);
        dest.writeString(this.nexttitle);
        dest.writeString(this.userid);
        dest.writeString(this.names);
        // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as
        // null. A null link stays null across a round trip, whereas an empty list stays empty.
        dest.writeTypedList(this.link);
    }

    protected GuardDetailInfo(Parcel in) {
        this.img = in.readString();
        this.friendlyimg = in.readString();
        this.friendly = in.readString();
        this.relation = in.readString();
        this.nexttitle = in.readString();
        this.userid = in.readString();
        this.names = in.readString();
        this.link = in.createTypedArrayList(Link.CREATOR);
    }

    public static final Creator<GuardDetailInfo> CREATOR = new Creator<GuardDetailInfo>() {
        @Override
        public GuardDetailInfo createFromParcel(Parcel source) {
            return new GuardDetailInfo(source);
        }

        @Override
        public GuardDetailInfo[] newArray(int size) {
            return new GuardDetailInfo[size];
        }
    };
}
