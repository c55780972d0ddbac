/** Stand-in for the call library's ILVBCallMemberListener (not served by any registry here). */
package com.tencent.callsdk;

public interface ILVBCallMemberListener {
    void onCameraEvent(String id, boolean bEnable);

    void onMicEvent(String id, boolean bEnable);
}
