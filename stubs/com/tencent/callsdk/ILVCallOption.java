/** Stand-in for the call library's ILVCallOption (not served by any registry here): a call's settings, chained. */
package com.tencent.callsdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

public class ILVCallOption extends ILiveRoomOption {
    protected String hostId;
    protected int callType;
    protected String customParam = "";
    protected String callTips = "";
    protected boolean onlineCall;
    protected ILVBCallMemberListener memberListener;

    public ILVCallOption(String hostId) {
        this.hostId = hostId;
    }

    public ILVCallOption setCallType(int callType) {
        this.callType = callType;
        return this;
    }

    public ILVCallOption customParam(String param) {
        customParam = param == null ? "" : param;
        return this;
    }

    public ILVCallOption callTips(String tips) {
        callTips = tips;
        return this;
    }

    public ILVCallOption setOnlineCall(boolean onlineCall) {
        this.onlineCall = onlineCall;
        return this;
    }

    public ILVCallOption setMemberListener(ILVBCallMemberListener listener) {
        memberListener = listener;
        return this;
    }

    @Override
    public ILVCallOption imsupport(boolean support) {
        super.imsupport(support);
        return this;
    }

    @Override
    public ILVCallOption heartBeatInterval(int seconds) {
        super.heartBeatInterval(seconds);
        return this;
    }

    public String getHostId() {
        return hostId;
    }

    public int getCallType() {
        return callType;
    }

    public String getCustomParam() {
        return customParam;
    }

    public ILVBCallMemberListener getMemberListener() {
        return memberListener;
    }
}
