/*
 * Plain holder turned to and from JSON by Gson, where every field maps to a key of the same name
 * except the three annotated ones. A key absent from the JSON leaves its field at the Java default
 * (null, 0 or false).
 */
package com.lanlanix.youtan.newcall;

import com.google.gson.annotations.SerializedName;

/**
 * Call signalling payload sent as a custom IM message (ext "CallNotification") between the two sides of a
 * speed call; ChatUilt parses it with Gson and routes it by status (MiChatApplication.Call_*). The
 * call-control keys (UserAction, Sender, CallType) are those the message filter reads
 * (MessageFactory.filterTMVoipCallRecord, CallMessageType).
 */
public class ChatSysBean {
    /**
     * Kept as a string in the JSON; both setters end with the same text, so setStatus(3) and
     * setStatus("3") each make getStatus return "3".
     */
    private String status;
    private String sends_id;
    private String meet_id;
    /**
     * Read and written under the capitalised key Sender, not under the field's own name.
     */
    @SerializedName("Sender")
    private String sender;
    @SerializedName("CallType")
    private String callType;
    private String ext;
    /**
     * No annotation, so the JSON key is AVRoomID exactly as the field is spelled.
     */
    private String AVRoomID;
    private int room_id;
    /**
     * An int in the JSON under the key UserAction; it stays 0 when the payload omits it.
     */
    @SerializedName("UserAction")
    private int userAction;
    private long max_call_time;
    private long time;
    private boolean exption;
    private boolean is_online;

    public String getStatus() { return status; }
    /**
     * Stores the decimal text of the number, so for example 5 becomes "5".
     */
    public void setStatus(int status) { this.status = String.valueOf(status); }
    public void setStatus(String status) { this.status = status; }
    public String getSends_id() { return sends_id; }
    public void setSends_id(String sends_id) { this.sends_id = sends_id; }
    public String getMeet_id() { return meet_id; }
    public void setMeet_id(String meet_id) { this.meet_id = meet_id; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getCallType() { return callType; }
    public void setCallType(String callType) { this.callType = callType; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public String getAVRoomID() { return AVRoomID; }
    public void setAVRoomID(String AVRoomID) { this.AVRoomID = AVRoomID; }
    public int getRoom_id() { return room_id; }
    public void setRoom_id(int room_id) { this.room_id = room_id; }
    public int getUserAction() { return userAction; }
    public void setUserAction(int userAction) { this.userAction = userAction; }
    public long getMax_call_time() { return max_call_time; }
    public void setMax_call_time(long max_call_time) { this.max_call_time = max_call_time; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public boolean isExption() { return exption; }
    public void setExption(boolean exption) { this.exption = exption; }
    public boolean isIs_online() { return is_online; }
    public void setIs_online(boolean is_online) { this.is_online = is_online; }
}
