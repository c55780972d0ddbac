/*
 * Location message data that can travel in a Parcel, for example as an Intent extra. It holds the
 * coordinates as doubles, the place text, the image URL, and the message id, sequence and user id.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR uses that constructor to rebuild instances.
 */
package com.lanlanix.youtan.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Location message content (locationLat, locationLng, locationPoi, locationImgUrl). */
public class LocationInfoBean implements Parcelable {
    private double lat;
    private double lng;
    private String poi;
    private String imgUrl;
    private String msg_id;
    private long msg_seq;
    private String user_id;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public LocationInfoBean() {
    }

    /**
     * The read order must match writeToParcel field for field: lat, lng, poi, imgUrl, msg_id,
     * msg_seq, user_id. A new field must go in at the same spot in both methods, or every later
     * field is read wrongly.
     */
    protected LocationInfoBean(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        poi = in.readString();
        imgUrl = in.readString();
        msg_id = in.readString();
        msg_seq = in.readLong();
        user_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poi);
        dest.writeString(imgUrl);
        dest.writeString(msg_id);
        dest.writeLong(msg_seq);
        dest.writeString(user_id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<LocationInfoBean> CREATOR = new Creator<LocationInfoBean>() {
        @Override
        public LocationInfoBean createFromParcel(Parcel in) {
            return new LocationInfoBean(in);
        }

        @Override
        public LocationInfoBean[] newArray(int size) {
            // Array factory that the Parcelable contract requires for typed arrays.
            return new LocationInfoBean[size];
        }
    };
}
