/**
 * Stand-in for the live video library's TXVodPlayer (not served by any registry here): there is
 * no decoder, so startPlay reports a play error to the listener (as a network failure would) and
 * nothing is shown.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    /**
     * The real library keeps this code in TXLiveConstants.
     */
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXVodPlayConfig config;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    /**
     * Ignored, as are the two render setters below, since no frame is ever drawn here.
     */
    public void enableHardwareDecode(boolean enable) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public int startPlay(String url) {
        if (url == null || url.isEmpty()) return -1;
        playing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            ITXLivePlayListener l = listener;
            if (playing && l != null) {
                Bundle b = new Bundle();
                b.putString("EVT_MSG", "no video decoder on this device");
                l.onPlayEvent(PLAY_ERR_NET_DISCONNECT, b);
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

}
