/*
 * Stores a JSON response string keyed by a type code as a DBFlow row, and can also travel between
 * components as a Parcelable carrying the same two fields.
 */
package com.lanlanix.youtan.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class MyUserInfoForSelfModel extends BaseModel implements Parcelable{
    public String type;//0：系统消息1：赞2: 评论3:通知4:私信5:底部其他
    /**
     * Defaults to an empty string, so a new instance saves "" here rather than null unless
     * reassigned.
     */
    public String responsejson = "";

    public MyUserInfoForSelfModel() {

    }

    /**
     * Reads type and then responsejson, matching writeToParcel.
     */
    protected MyUserInfoForSelfModel(Parcel in) {
        type = in.readString();
        responsejson = in.readString();
    }

    public static final Creator<MyUserInfoForSelfModel> CREATOR = new Creator<MyUserInfoForSelfModel>() {
        @Override
        public MyUserInfoForSelfModel createFromParcel(Parcel in) {
            return new MyUserInfoForSelfModel(in);
        }

        @Override
        public MyUserInfoForSelfModel[] newArray(int size) {
            return new MyUserInfoForSelfModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(responsejson);
    }
}
