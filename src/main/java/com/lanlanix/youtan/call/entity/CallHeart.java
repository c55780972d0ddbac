/*
 * Heartbeat message for a call, with defaults of action 0x88, room 0, call type -1 and the current
 * session's user id as sender. It is parcelable, with the same field order on read and write.
 */
package com.lanlanix.youtan.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlanix.youtan.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CallHeart implements Parcelable {

    public List<String> Targets = new ArrayList<>();
    /**
     * 0x88为发送心跳
     */
    public int UserAction = 0x88;
    public int AVRoomID = 0;
    public int CallType = -1;
    /**
     * Evaluated for every new instance, including ones built from a Parcel, where the value read
     * from the Parcel then replaces it.
     */
    public String Sender = UserSession.getUserid();
    public String friendid = "";

    public CallHeart() {
    }

    protected CallHeart(Parcel in) {
        Targets = in.createStringArrayList();
        UserAction = in.readInt();
        // AVRoomID is an int here, unlike the long room id in CallEntity, so it is read and
        // written with readInt and writeInt.
        AVRoomID = in.readInt();
        CallType = in.readInt();
        Sender = in.readString();
        friendid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(Targets);
        dest.writeInt(UserAction);
        dest.writeInt(AVRoomID);
        dest.writeInt(CallType);
        dest.writeString(Sender);
        dest.writeString(friendid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallHeart> CREATOR = new Creator<CallHeart>() {
        @Override
        public CallHeart createFromParcel(Parcel in) {
            return new CallHeart(in);
        }

        @Override
        public CallHeart[] newArray(int size) {
            return new CallHeart[size];
        }
    };
}
