package com.qiniu.android.http;

/**
 * Stand-in for the Qiniu SDK's ResponseInfo (the real SDK needs Qiniu's servers): the outcome of
 * one upload. statusCode is the HTTP status, or one of the negative codes below when no answer
 * came; error holds the server's or the client's message.
 */
public final class ResponseInfo {

    public static final int ZeroSizeFile = -6;
    public static final int InvalidToken = -5;
    public static final int InvalidArgument = -4;
    public static final int InvalidFile = -3;
    public static final int Cancelled = -2;
    public static final int NetworkError = -1;
    public static final int TimedOut = -1001;
    public static final int UnknownHost = -1003;
    public static final int CannotConnectToHost = -1004;
    public static final int NetworkConnectionLost = -1005;

    public final int statusCode;
    public final String reqId;
    public final String error;
    public final String host;
    public final double duration;

    public ResponseInfo(int statusCode, String reqId, String error, String host, double duration) {
        this.statusCode = statusCode;
        this.reqId = reqId == null ? "" : reqId;
        this.error = error;
        this.host = host;
        this.duration = duration;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == Cancelled;
    }

    public boolean isNetworkBroken() {
        return statusCode == NetworkError || statusCode == UnknownHost || statusCode == CannotConnectToHost
                || statusCode == TimedOut || statusCode == NetworkConnectionLost;
    }

    public boolean isServerError() {
        return (statusCode >= 500 && statusCode < 600 && statusCode != 579) || statusCode == 996;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", reqId:" + reqId + ", host:" + host
                + ", duration:" + duration + " s, error:" + error + "}";
    }
}
