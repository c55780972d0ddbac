/** Stand-in for the iLive library's ILiveSDK (not served by any registry here): holds the app ids and the audio control. */
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.ilivesdk.adapter.CommonConstants;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();

    private Context appContext;
    private int appId;
    private int accountType;
    private CommonConstants.E_ChannelMode channelMode = CommonConstants.E_ChannelMode.E_ChannelIMSDK;
    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId, int accountType) {
        // Only records the arguments; the real initSdk also sets up the library.
        this.appContext = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        this.accountType = accountType;
    }


    public void setChannelMode(CommonConstants.E_ChannelMode mode) {
        channelMode = mode;
    }

    public AVAudioCtrl getAvAudioCtrl() {
        return audioCtrl;
    }
}
