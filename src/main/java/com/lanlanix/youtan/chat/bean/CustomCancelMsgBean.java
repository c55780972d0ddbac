/*
 * Describes a message revocation mapped to and from JSON by Gson through the SerializedName keys.
 * It records which message was withdrawn (random value, sequence number, timestamp), its targets,
 * and the two notice texts shown to each side. The getters and setters only read and write the
 * public fields.
 */
package com.lanlanix.youtan.chat.bean;

import com.google.gson.annotations.SerializedName;

/**
 *  Desc: 自定义撤回消息格式
 *
 */
public class CustomCancelMsgBean {

    /**
     * MsgRandom:  "473271823" ;
     * Timestamp:  1562743871 ;
     * MsgSeq:  53376 ;
     * RevokeMsg:  "您撤回了一条消息" ;
     * RevokeDesc : "对方撤回了一条消息"
     */
    @SerializedName("Targets")
    public String Targets;
    /**
     * MsgRandom is a string while Timestamp and MsgSeq are longs. Gson matches each field by the
     * key in its annotation, so a field can be renamed safely, but changing a key breaks the
     * mapping.
     */
    @SerializedName("MsgRandom")
    public String MsgRandom;
    @SerializedName("Timestamp")
    public long Timestamp;
    @SerializedName("MsgSeq")
    public long MsgSeq;
    @SerializedName("RevokeMsg")
    public String RevokeMsg;
    @SerializedName("RevokeDesc")
    public String RevokeDesc;

    public String getTargets() {
        return Targets;
    }

    public void setTargets(String targets) {
        Targets = targets;
    }

    public String getMsgRandom() {
        return MsgRandom;
    }

    public void setMsgRandom(String msgRandom) {
        MsgRandom = msgRandom;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public long getMsgSeq() {
        return MsgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        MsgSeq = msgSeq;
    }

    public String getRevokeMsg() {
        return RevokeMsg;
    }

    public void setRevokeMsg(String revokeMsg) {
        RevokeMsg = revokeMsg;
    }

    public String getRevokeDesc() {
        return RevokeDesc;
    }

    public void setRevokeDesc(String revokeDesc) {
        RevokeDesc = revokeDesc;
    }
}
