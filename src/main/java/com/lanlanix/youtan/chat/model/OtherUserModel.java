/*
 * Stores a user id with a json string and a timestamp as a DBFlow model, and can travel in an
 * Android Parcel. Only userid and json cross the parcel, and they are written and read in the same
 * order.
 */
package com.lanlanix.youtan.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OtherUserModel extends BaseModel  implements Parcelable {

    public String userid;
    public String json;
    public long timestamp;


    @Override
    public int describeContents() {
        return 0;
    }

    // timestamp is not written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.json);
    }

    public OtherUserModel() {
    }

    /**
     * Reads in the same order as writeToParcel writes; an unparcelled instance therefore has
     * timestamp 0.
     */
    protected OtherUserModel(Parcel in) {
        this.userid = in.readString();
        this.json = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<OtherUserModel> CREATOR = new Parcelable.Creator<OtherUserModel>() {
        @Override
        public OtherUserModel createFromParcel(Parcel source) {
            return new OtherUserModel(source);
        }

        @Override
        public OtherUserModel[] newArray(int size) {
            return new OtherUserModel[size];
        }
    };
}
