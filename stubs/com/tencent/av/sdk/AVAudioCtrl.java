/** Stand-in for the AV library's AVAudioCtrl (not served by any registry here): remembers the output mode, plays nothing. */
package com.tencent.av.sdk;

public class AVAudioCtrl {
    public static final int OUTPUT_MODE_HEADSET = 0;
    public static final int OUTPUT_MODE_SPEAKER = 1;

    private int outputMode = OUTPUT_MODE_SPEAKER;

    public boolean setAudioOutputMode(int mode) {
        outputMode = mode;
        return true;
    }


    public static class EnableMicCompleteCallback {
        protected void onComplete(boolean isSuccess, int errCode) {
        }
    }
}
