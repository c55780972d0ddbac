/** Stand-in for the call library's ILVIncomingNotification (not served by any registry here): who calls, when, and the caller's custom data. */
package com.tencent.callsdk;

public class ILVIncomingNotification {
    private final String sponsorId;
    private final long timeStamp;
    private final String userInfo;

    public ILVIncomingNotification(String sponsorId, long timeStamp, String userInfo) {
        this.sponsorId = sponsorId;
        this.timeStamp = timeStamp;
        this.userInfo = userInfo;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUserInfo() {
        return userInfo;
    }
}
