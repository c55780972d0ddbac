/*
 * Carries one audio or video call control message between Android components as a Parcelable.
 * writeToParcel writes the four int fields, then seven strings, then the Targets list. The Parcel
 * constructor reads them back in exactly that order, and CREATOR is what the platform uses to
 * rebuild instances and arrays. Callers fill the public fields directly.
 */
package com.lanlanix.youtan.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CallMessageType implements Parcelable {

    /**
     * 通话控制
     */
    public int UserAction;
    /**
     * <p>
     * UserAction为1时 AVRoomID 必须填写对应该 AVRoomID 字段
     */
    public int AVRoomID;
    /**
     * callType 2 视频通话
     * callType 1 语音通话
     * UserAction为1时 CallType 字段必须填写邀请的通话方式 2 代表视频通话 1 代表语音通话
     */
    public int CallType;
    /**
     * UserAction 5 将这个通话记录存到离线消息
     * 将通话时长存到离线消息中
     */
    public int CallDate;
    /**
     * 发起一次音视频时生成的唯一标识，对方收到消息也是挂断
     */
    public String CallUUID;
    /**
     * @noanswer 未应答
     * @cancel 已取消
     * @reject 已拒绝
     * false为失败
     * 1 成功
     * true 失败
     * 取消  拒绝 未写00
     */
    public String CallTip;
    /**
     * CallSponsor: "对方没有接听"
     */
    public String CallSponsor;
    /**
     * UserAction为2、6时 Sender 必须填为自身的用户帐号
     */
    public String Sender;
    /**
     * 通话的对方
     * UserAction为1时 Targets 字段必须填写本次邀请的其他人的帐号
     */
    public List<String> Targets;
    /**
     * 群组
     */
    public String IMGroupID;
    /**
     * 群类型
     * 默认值为AVChatRoom，如果为指定类型如Meeting，字段值改为Meeting，如下例所示：
     * "IMGroupType":"Meeting"
     */
    public String IMGroupType;
    /**
     * 隐藏字段
     */
    public String CustomParam;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here and the read order in the Parcel constructor must stay the same.
        // Adding or moving a field on only one side shifts every later value, so an int could be
        // read where a string was written.
        dest.writeInt(this.UserAction);
        dest.writeInt(this.AVRoomID);
        dest.writeInt(this.CallType);
        dest.writeInt(this.CallDate);
        dest.writeString(this.Sender);
        dest.writeString(this.CallUUID);
        dest.writeString(this.CallTip);
        dest.writeString(this.CallSponsor);
        dest.writeString(this.IMGroupID);
        dest.writeString(this.IMGroupType);
        dest.writeString(this.CustomParam);
        // Targets goes last as a string list; writeStringList records a null list, and
        // createStringArrayList gives null back for it.
        dest.writeStringList(this.Targets);
    }

    public CallMessageType() {
    }

    protected CallMessageType(Parcel in) {
        this.UserAction = in.readInt();
        this.AVRoomID = in.readInt();
        this.CallType = in.readInt();
        this.CallDate = in.readInt();
        this.Sender = in.readString();
        this.CallUUID = in.readString();
        this.CallTip = in.readString();
        this.CallSponsor = in.readString();
        this.IMGroupID = in.readString();
        this.IMGroupType = in.readString();
        this.CustomParam = in.readString();
        this.Targets = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Android needs this public static field named CREATOR to unparcel the type; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<CallMessageType> CREATOR = new Creator<CallMessageType>() {
        @Override
        public CallMessageType createFromParcel(Parcel source) {
            return new CallMessageType(source);
        }

        @Override
        public CallMessageType[] newArray(int size) {
            return new CallMessageType[size];
        }
    };
}
