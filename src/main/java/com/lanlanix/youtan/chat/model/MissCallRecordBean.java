/*
 * Holds one missed-call record: the caller's id, a call type code, a time and a count. It has only
 * plain getters and setters, and every field starts at null or 0.
 */
package com.lanlanix.youtan.chat.model;

/** A missed call: caller, call type, time and how many. */
public class MissCallRecordBean {
    private String userId;
    private int callType;
    private long time;
    /**
     * A count kept as given; nothing here adds to it.
     */
    private int num;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
