/**
 * Stand-in for the TRTC library's TRTCCloud (not served by any registry here): no media and no
 * network. Rooms live in this process: enterRoom answers onEnterRoom, users in the same room see
 * each other through onUserEnter / onUserAudioAvailable / onUserVideoAvailable, exitRoom answers
 * onExitRoom and reaches the others as onUserExit. Callbacks run on the main thread.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TRTCCloud {
    public static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;
    public static final int EXIT_REASON_NORMAL = 0;

    private static final Map<Context, TRTCCloud> INSTANCES = new WeakHashMap<>();
    private static final Map<Integer, List<TRTCCloud>> ROOMS = new HashMap<>();
    private static Handler sMain;

    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean inRoom;
    private boolean audioOn;
    private boolean audioMuted;
    private boolean videoOn;
    private int audioRoute;
    private boolean frontCamera = true;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Map<String, TXCloudVideoView> remoteSubViews = new HashMap<>();
    private TRTCCloudDef.TRTCTranscodingConfig mixConfig;

    /** Margins of the debug overlay, as fractions of the view. */
    public static class TRTCViewMargin {
        public float leftMargin;
        public float rightMargin;
        public float topMargin;
        public float bottomMargin;

        public TRTCViewMargin(float leftMargin, float rightMargin, float topMargin, float bottomMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            this.topMargin = topMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    /** One instance per context, so two screens of one process can be the two ends of a call. */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        // The real sharedInstance returns one object for the whole process, whatever context is
        // passed.
        TRTCCloud cloud = INSTANCES.get(context);
        if (cloud == null) {
            cloud = new TRTCCloud();
            INSTANCES.put(context, cloud);
        }
        return cloud;
    }

    /** Drops the instances that are no longer in a room. */
    public static synchronized void destroySharedInstance() {
        // The real call releases the singleton outright; here an instance still in a room survives
        // and stays the answer for its context.
        INSTANCES.values().removeIf(c -> !c.inRoom);
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        final long start = SystemClock.elapsedRealtime();
        // sdkAppId, userSig and role are never checked, so any signature enters; the real library
        // rejects a bad userSig through its server.
        if (param == null || param.userId == null || param.userId.isEmpty() || param.roomId <= 0) {
            final TRTCCloudListener l = listener;
            post(() -> {
                if (l != null) {
                    l.onError(ERR_ENTER_ROOM_PARAM_NULL, "invalid room parameters", new Bundle());
                    l.onEnterRoom(ERR_ENTER_ROOM_PARAM_NULL);
                }
            });
            return;
        }
        if (inRoom) {
            exitRoom();
        }
        params = param;
        inRoom = true;
        List<TRTCCloud> others;
        synchronized (TRTCCloud.class) {
            List<TRTCCloud> room = ROOMS.get(param.roomId);
            if (room == null) {
                room = new ArrayList<>();
                ROOMS.put(param.roomId, room);
            }
            others = new ArrayList<>(room);
            room.add(this);
        }
        final TRTCCloudListener mine = listener;
        post(() -> {
            if (mine != null) mine.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
        });
        for (TRTCCloud other : others) {
            // Every entrant is announced whatever the scene or role; in the real library's live
            // scene an audience member is not announced to others.
            announce(other, this);
            announce(this, other);
        }
    }

    /** Tells {@code to} that {@code who} is in its room, with who's audio and video state. */
    private static void announce(TRTCCloud to, TRTCCloud who) {
        final TRTCCloudListener l = to.listener;
        final String id = who.params.userId;
        final boolean audio = who.audioOn && !who.audioMuted;
        final boolean video = who.videoOn;
        post(() -> {
            if (l == null) return;
            l.onRemoteUserEnterRoom(id);
            l.onUserEnter(id);
            if (audio) l.onUserAudioAvailable(id, true);
            if (video) l.onUserVideoAvailable(id, true);
        });
    }

    public void exitRoom() {
        if (!inRoom) {
            return;
        }
        inRoom = false;
        final String me = params.userId;
        final boolean hadVideo = videoOn;
        List<TRTCCloud> others = othersInRoom();
        synchronized (TRTCCloud.class) {
            List<TRTCCloud> room = ROOMS.get(params.roomId);
            if (room != null) {
                room.remove(this);
                if (room.isEmpty()) ROOMS.remove(params.roomId);
            }
        }
        for (TRTCCloud other : others) {
            final TRTCCloudListener l = other.listener;
            post(() -> {
                if (l == null) return;
                if (hadVideo) l.onUserVideoAvailable(me, false);
                l.onRemoteUserLeaveRoom(me, EXIT_REASON_NORMAL);
                l.onUserExit(me, EXIT_REASON_NORMAL);
            });
        }
        remoteViews.clear();
        remoteSubViews.clear();
        final TRTCCloudListener mine = listener;
        post(() -> {
            if (mine != null) mine.onExitRoom(EXIT_REASON_NORMAL);
        });
    }

    private List<TRTCCloud> othersInRoom() {
        List<TRTCCloud> out = new ArrayList<>();
        if (params == null) return out;
        synchronized (TRTCCloud.class) {
            List<TRTCCloud> room = ROOMS.get(params.roomId);
            if (room != null) {
                for (TRTCCloud c : room) {
                    if (c != this) out.add(c);
                }
            }
        }
        return out;
    }

    private void tellOthersAudio() {
        if (!inRoom) return;
        final String me = params.userId;
        final boolean on = audioOn && !audioMuted;
        for (TRTCCloud other : othersInRoom()) {
            final TRTCCloudListener l = other.listener;
            post(() -> {
                if (l != null) l.onUserAudioAvailable(me, on);
            });
        }
    }

    private void tellOthersVideo() {
        if (!inRoom) return;
        final String me = params.userId;
        final boolean on = videoOn;
        for (TRTCCloud other : othersInRoom()) {
            final TRTCCloudListener l = other.listener;
            post(() -> {
                if (l != null) l.onUserVideoAvailable(me, on);
            });
        }
    }

    private static synchronized void post(Runnable r) {
        if (sMain == null) sMain = new Handler(Looper.getMainLooper());
        sMain.post(r);
    }

    public void startLocalAudio() {
        if (audioOn) return;
        audioOn = true;
        tellOthersAudio();
    }

    public void stopLocalAudio() {
        if (!audioOn) return;
        audioOn = false;
        tellOthersAudio();
    }

    public void muteLocalAudio(boolean mute) {
        if (audioMuted == mute) return;
        audioMuted = mute;
        tellOthersAudio();
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localView = view;
        if (!videoOn) {
            videoOn = true;
            tellOthersVideo();
        }
    }

    public void stopLocalPreview() {
        localView = null;
        if (videoOn) {
            videoOn = false;
            tellOthersVideo();
        }
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
        remoteSubViews.put(userId, view);
    }

    public void stopRemoteSubStreamView(String userId) {
        remoteSubViews.remove(userId);
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        mixConfig = config;
    }

    // Settings for capture and encoding: there is no encoder here, so they are accepted and dropped.
    public void enableCustomVideoCapture(boolean enable) {
    }

    public void setBeautyStyle(int style, int beauty, int white, int ruddiness) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setLocalViewRotation(int rotation) {
    }

    public void setGSensorMode(int mode) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public int enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam param) {
        return 0;
    }

    public int setPriorRemoteVideoStreamType(int streamType) {
        return 0;
    }

    public void setDebugViewMargin(String userId, TRTCViewMargin margin) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }
}
