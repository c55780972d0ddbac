/*
 * Holds the local on/off state of a call's camera, microphone and loudspeaker, plus which camera
 * is in use, and sends each change to the call and audio SDK singletons. The AVRootView given at
 * construction is used only to close the local user's view when the camera is turned off. Each
 * change method reads the current flag, makes the SDK call, then flips the flag, so the getters
 * report the state after the last change. setchangeMic and setSpeaker set a flag directly instead,
 * and setSpeaker makes no SDK call.
 */
package com.lanlanix.youtan.call.entity;

import android.util.Log;

import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;

/**
 * 音视频通话控制
 */
public class CallControl {
    private AVRootView avRootView;
    private boolean cameraEnable = true;
    private boolean micEnalbe = false;
    private boolean speaker = false;
    /**
     * Camera index passed to the SDK; switchCamera only ever produces 0 or 1, and isBackCamera
     * treats 1 as the back camera.
     */
    private int curCameraId = 0;

    public boolean isCameraEnable() {
        return cameraEnable;
    }

    public boolean isMicEnalbe() {
        return micEnalbe;
    }

    public boolean isSpeaker() {
        return speaker;
    }

    public void setSpeaker(boolean speaker) {
        this.speaker = speaker;
    }

    public void setchangeMic(boolean micEnalbe) {
        this.micEnalbe = micEnalbe;
        ILVCallManager.getInstance().enableMic(this.micEnalbe);
    }

    public int getCurCameraId() {
        return curCameraId;
    }

    public boolean isBackCamera() {
        return curCameraId == 1;
    }

    public CallControl(AVRootView avRootView) {
        this.avRootView = avRootView;
    }

    /**
     * 切换摄像头状态
     */
    public void changeCamera() {
        // Turning the camera off also closes the local user's view in the root view; turning it
        // back on only re-enables the current camera index.
        if (cameraEnable) {
            ILVCallManager.getInstance().enableCamera(curCameraId, false);
            avRootView.closeUserView(ILiveLoginManager.getInstance().getMyUserId(),
                    1, true);
        } else {
            ILVCallManager.getInstance().enableCamera(curCameraId, true);
        }
        cameraEnable = !cameraEnable;
    }

    /**
     * 切换麦克风状态
     */
    public void changeMic() {
        if (micEnalbe) {
            ILVCallManager.getInstance().enableMic(true);
        } else {
            ILVCallManager.getInstance().enableMic(false);
        }
        micEnalbe = !micEnalbe;
    }

    /**
     * 切换扬声器状态
     */
    public void changeSpeaker() {
        Log.i("CallControl", "speaker = " + speaker);
        if (speaker) {
            new AVAudioCtrl.EnableMicCompleteCallback() {
                @Override
                protected void onComplete(boolean isSuccess, int errCode) {
                    super.onComplete(isSuccess, errCode);
                }
            };
            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0);
        } else {
            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
        }

        speaker = !speaker;
    }

    /**
     * 切换前后摄像头
     */
    public void switchCamera() {
        curCameraId = curCameraId == 0 ? 1 : 0;
        ILVCallManager.getInstance().switchCamera(curCameraId);
    }

}
