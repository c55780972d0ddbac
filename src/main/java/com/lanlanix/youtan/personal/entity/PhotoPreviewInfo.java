/*
 * Describes one photo or video for a preview screen: owner, lock and evaluation strings, the media
 * and cover addresses, optional share data, and the position and size of the source image view.
 * Gson fills it from JSON, and the Parcelable methods carry it between Android components. The
 * write side and the read side list fields in the same order, which differs from the declaration
 * order.
 */
package com.lanlanix.youtan.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanlanix.youtan.common.entity.ShareInfo;

public class PhotoPreviewInfo implements Parcelable {

    @SerializedName("islock") public String islock;
    @SerializedName("userid") public String userid;
    @SerializedName("type") public String type;
    @SerializedName("id") public String id;
    @SerializedName("evaluationok") public String evaluationok;
    @SerializedName("evaluationno") public String evaluationno;
    @SerializedName("lockhint") public String lockhint;
    @SerializedName("url") public String url;
    @SerializedName("converurl") public String converurl;
    /**
     * isvideo is a String, so callers compare its text rather than testing a boolean.
     */
    @SerializedName("isvideo") public String isvideo;
    /**
     * The view bounds are four ints and stay 0 when absent from the JSON or never set.
     */
    @SerializedName("imageViewX") public int imageViewX;
    @SerializedName("imageViewY") public int imageViewY;
    @SerializedName("imageViewWidth") public int imageViewWidth;
    @SerializedName("imageViewHeight") public int imageViewHeight;
    @SerializedName("share") public ShareInfo shareInfo;

    public PhotoPreviewInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the ten strings starting with userid, then the share info, then the ints as
        // height, width, x, y. The constructor reads in exactly this sequence, so edits must be
        // made on both sides.
        dest.writeString(this.userid);
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.islock);
        dest.writeString(this.lockhint);
        dest.writeString(this.url);
        dest.writeString(this.converurl);
        dest.writeString(this.isvideo);
        // writeParcelable handles a null shareInfo by writing a null marker, which readParcelable
        // turns back into null.
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeInt(this.imageViewHeight);
        dest.writeInt(this.imageViewWidth);
        dest.writeInt(this.imageViewX);
        dest.writeInt(this.imageViewY);
    }

    protected PhotoPreviewInfo(Parcel in) {
        this.userid = in.readString();
        this.type = in.readString();
        this.id = in.readString();
        this.evaluationok = in.readString();
        this.evaluationno = in.readString();
        this.islock = in.readString();
        this.lockhint = in.readString();
        this.url = in.readString();
        this.converurl = in.readString();
        this.isvideo = in.readString();
        // ShareInfo's class loader lets readParcelable resolve the class name written with the
        // share data.
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.imageViewHeight = in.readInt();
        this.imageViewWidth = in.readInt();
        this.imageViewX = in.readInt();
        this.imageViewY = in.readInt();
    }

    public static final Creator<PhotoPreviewInfo> CREATOR = new Creator<PhotoPreviewInfo>() {
        @Override
        public PhotoPreviewInfo createFromParcel(Parcel source) {
            return new PhotoPreviewInfo(source);
        }

        @Override
        public PhotoPreviewInfo[] newArray(int size) {
            return new PhotoPreviewInfo[size];
        }
    };
}
