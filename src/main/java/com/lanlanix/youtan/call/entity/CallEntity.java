/*
 * Call signalling payload whose fields map, through Gson @SerializedName, to JSON keys such as
 * UserAction and AVRoomID. It can also be passed between Android components as a Parcelable. The
 * two TCKEY constants are key strings kept alongside it, and no code here reads them.
 */
package com.lanlanix.youtan.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallEntity implements Parcelable {

    public static final String TCKEY_MEMBERS = "Memebers";
    public static final String TCKEY_USERINFO = "CustomParam";
    @SerializedName("UserAction")
    public int userAction;
    @SerializedName("AVRoomID")
    public long aVRoomID;
    @SerializedName("CallSponsor")
    public String callSponsor;//发送者的userid
    @SerializedName("IMGroupID")
    public String imGroupID;
    @SerializedName("IMGroupType")
    public String imGroupType;
    @SerializedName("CallTip")
    public String callTip;
    @SerializedName("CallType")
    public int callType;
    @SerializedName("CallDate")
    public long callDate;
    @SerializedName("Sender")
    public String sender;
    @SerializedName("Targets")
    public List<String> targets;


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field means changing both methods together, or later fields are read from the
     * wrong offsets.
     */
    protected CallEntity(Parcel in) {
        userAction = in.readInt();
        aVRoomID = in.readLong();
        callSponsor = in.readString();
        imGroupID = in.readString();
        imGroupType = in.readString();
        callTip = in.readString();
        callType = in.readInt();
        callDate = in.readLong();
        sender = in.readString();
        // createStringArrayList returns null when a null list was written, so targets can come
        // back null.
        targets = in.createStringArrayList();
    }

    public static final Creator<CallEntity> CREATOR = new Creator<CallEntity>() {
        @Override
        public CallEntity createFromParcel(Parcel in) {
            return new CallEntity(in);
        }

        @Override
        public CallEntity[] newArray(int size) {
            return new CallEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userAction);
        dest.writeLong(aVRoomID);
        dest.writeString(callSponsor);
        dest.writeString(imGroupID);
        dest.writeString(imGroupType);
        dest.writeString(callTip);
        dest.writeInt(callType);
        dest.writeLong(callDate);
        dest.writeString(sender);
        dest.writeStringList(targets);
    }
}
