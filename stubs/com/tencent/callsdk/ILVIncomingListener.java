/** Stand-in for the call library's ILVIncomingListener (not served by any registry here). */
package com.tencent.callsdk;

public interface ILVIncomingListener {
    void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification);
}
