/** Stand-in for the iLive library's ILiveRoomOption (not served by any registry here): room settings, chained. */
package com.tencent.ilivesdk.core;

import com.tencent.av.sdk.AVView;

public class ILiveRoomOption {
    protected boolean imSupport = true;
    protected boolean autoCamera;
    protected boolean autoMic = true;
    protected int heartBeatInterval;
    protected String controlRole;
    protected onRequestViewListener requestViewListener;

    /** Answers a request for remote users' video. */
    public interface onRequestViewListener {
        void onComplete(String[] identifierList, AVView[] viewList, int count, int result, String errMsg);
    }

    public ILiveRoomOption imsupport(boolean support) {
        imSupport = support;
        return this;
    }

    public ILiveRoomOption autoCamera(boolean auto) {
        autoCamera = auto;
        return this;
    }

    public ILiveRoomOption autoMic(boolean auto) {
        autoMic = auto;
        return this;
    }

    public ILiveRoomOption heartBeatInterval(int seconds) {
        heartBeatInterval = seconds;
        return this;
    }

    public ILiveRoomOption controlRole(String role) {
        controlRole = role;
        return this;
    }

    public ILiveRoomOption setRequestViewLisenter(onRequestViewListener listener) {
        requestViewListener = listener;
        return this;
    }

    public boolean isAutoCamera() {
        return autoCamera;
    }

    public onRequestViewListener getRequestViewListener() {
        return requestViewListener;
    }
}
