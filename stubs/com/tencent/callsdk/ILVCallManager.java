/**
 * Stand-in for the call library's ILVCallManager (not served by any registry here): calls between
 * users of this process, no media and no network. makeCall rings the incoming listeners that were
 * added while the callee was the signed-in user; an unanswered call ends after the configured
 * timeout. acceptCall, rejectCall, endCall and responseLineBusy reach every call listener, so a
 * hang-up on one side is seen by the other. A call from another device arrives through
 * {@link #incomingCall}. Callbacks run on the main thread.
 */
package com.tencent.callsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ILVCallManager {
    public static final String MODULE = "ILVCall";
    public static final int ERR_CALL_NOT_EXIST = 8002;
    public static final int ERR_INVALID_PARAM = 8003;

    /** End reasons passed to onCallEnd. */
    public static final int END_HANGUP = 1;
    public static final int END_REJECT = 2;
    public static final int END_BUSY = 3;
    public static final int END_TIMEOUT = 4;

    private static final ILVCallManager INSTANCE = new ILVCallManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private ILVCallConfig config = new ILVCallConfig();
    private final List<ILVCallListener> callListeners = new ArrayList<>();
    private final Map<ILVIncomingListener, String> incomingListeners = new LinkedHashMap<>();
    private final Map<Integer, Call> calls = new HashMap<>();
    private int nextCallId = 1;
    private AVRootView rootView;
    private boolean micOn = true;
    private boolean cameraOn;
    private int cameraId;

    private static class Call {
        int id;
        String sponsor;
        String callee;
        int type;
        boolean established;
        ILVCallOption option;
        Runnable timeout;
    }

    public static ILVCallManager getInstance() {
        return INSTANCE;
    }

    public int init(ILVCallConfig config) {
        if (config != null) this.config = config;
        return 0;
    }

    public void addCallListener(ILVCallListener listener) {
        if (listener != null && !callListeners.contains(listener)) callListeners.add(listener);
    }

    /** The listener rings for calls to the user signed in now. */
    public void addIncomingListener(ILVIncomingListener listener) {
        if (listener != null) incomingListeners.put(listener, ILiveLoginManager.getInstance().getMyUserId());
    }

    public int makeCall(String toUserId, ILVCallOption option, final ILiveCallBack callBack) {
        if (toUserId == null || toUserId.isEmpty()) {
            postError(callBack, ERR_INVALID_PARAM, "no callee");
            return -1;
        }
        final Call call = new Call();
        call.id = nextCallId++;
        call.sponsor = ILiveLoginManager.getInstance().getMyUserId();
        call.callee = toUserId;
        call.type = option == null ? 0 : option.getCallType();
        call.option = option;
        calls.put(call.id, call);
        final int id = call.id;
        main.post(() -> {
            if (callBack != null) {
                @SuppressWarnings("unchecked") ILiveCallBack<Object> cb = callBack;
                cb.onSuccess(id);
            }
        });
        final String userInfo = option == null ? "" : option.getCustomParam();
        final long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<ILVIncomingListener, String> e : new ArrayList<>(incomingListeners.entrySet())) {
            if (toUserId.equals(e.getValue())) {
                final ILVIncomingListener l = e.getKey();
                main.post(() -> {
                    if (calls.containsKey(id)) {
                        l.onNewIncomingCall(id, call.type, new ILVIncomingNotification(call.sponsor, now, userInfo));
                    }
                });
            }
        }
        call.timeout = () -> finish(id, END_TIMEOUT, "no answer");
        main.postDelayed(call.timeout, config.getTimeOut() * 1000L);
        return id;
    }

    /**
     * A call from another device reaches this one: the incoming listeners ring. Returns the
     * call id that accept, reject and end take.
     */
    public static int incomingCall(String sponsorId, int callType, String userInfo) {
        final ILVCallManager m = INSTANCE;
        final Call call = new Call();
        call.id = m.nextCallId++;
        call.sponsor = sponsorId;
        call.callee = ILiveLoginManager.getInstance().getMyUserId();
        call.type = callType;
        m.calls.put(call.id, call);
        final ILVIncomingNotification n = new ILVIncomingNotification(sponsorId, System.currentTimeMillis() / 1000, userInfo);
        for (final ILVIncomingListener l : new ArrayList<>(m.incomingListeners.keySet())) {
            m.main.post(() -> {
                if (m.calls.containsKey(call.id)) l.onNewIncomingCall(call.id, callType, n);
            });
        }
        call.timeout = () -> m.finish(call.id, END_TIMEOUT, "no answer");
        m.main.postDelayed(call.timeout, m.config.getTimeOut() * 1000L);
        return call.id;
    }

    /** The callee's device: the id of the call ringing for calleeId (not yet answered), or -1. */
    public static int ringingCallTo(String calleeId) {
        for (Call call : INSTANCE.calls.values()) {
            if (!call.established && call.callee.equals(calleeId)) return call.id;
        }
        return -1;
    }

    public int acceptCall(final int callId, ILVCallOption option) {
        final Call call = calls.get(callId);
        if (call == null || call.established) return ERR_CALL_NOT_EXIST;
        call.established = true;
        main.removeCallbacks(call.timeout);
        if (option != null && option.isAutoCamera()) cameraOn = true;
        bindViews(call);
        for (final ILVCallListener l : new ArrayList<>(callListeners)) {
            main.post(() -> l.onCallEstablish(callId));
        }
        return 0;
    }

    public int rejectCall(int callId) {
        return finish(callId, END_REJECT, "rejected");
    }

    public int responseLineBusy(int callId) {
        return finish(callId, END_BUSY, "line busy");
    }

    public int endCall(int callId) {
        return finish(callId, END_HANGUP, "hung up");
    }

    private int finish(final int callId, final int reason, final String info) {
        Call call = calls.remove(callId);
        if (call == null) return ERR_CALL_NOT_EXIST;
        main.removeCallbacks(call.timeout);
        if (rootView != null) rootView.clearUserView();
        for (final ILVCallListener l : new ArrayList<>(callListeners)) {
            main.post(() -> l.onCallEnd(callId, reason, info));
        }
        return 0;
    }

    private void bindViews(Call call) {
        if (rootView == null) return;
        String me = ILiveLoginManager.getInstance().getMyUserId();
        rootView.clearUserView();
        rootView.renderVideoView(me == null ? "" : me);
        rootView.renderVideoView(me != null && me.equals(call.sponsor) ? call.callee : call.sponsor);
    }

    /**
     * Only keeps the view so that accepting and ending calls can write user ids into its slots; no
     * video is rendered, unlike the call library, which draws the call's streams there.
     */
    public int initAvView(AVRootView view) {
        rootView = view;
        return 0;
    }

    /**
     * Only records the flag and tells member listeners of established calls; no microphone is
     * opened or closed, unlike the call library, which switches the device microphone.
     */
    public int enableMic(boolean enable) {
        micOn = enable;
        notifyMembers(false, enable);
        return 0;
    }

    /**
     * Only records the camera id and flag and tells member listeners of established calls; no
     * camera is opened or closed, unlike the call library, which drives the device camera.
     */
    public int enableCamera(int cameraId, boolean enable) {
        this.cameraId = cameraId;
        cameraOn = enable;
        notifyMembers(true, enable);
        return 0;
    }

    /**
     * Only records the id; no camera is switched, unlike the call library, which changes the
     * capturing camera.
     */
    public int switchCamera(int cameraId) {
        this.cameraId = cameraId;
        return 0;
    }

    /** Member listeners of the calls in progress hear the signed-in user's camera or mic change. */
    private void notifyMembers(final boolean camera, final boolean enable) {
        final String me = ILiveLoginManager.getInstance().getMyUserId();
        for (Call call : calls.values()) {
            final ILVBCallMemberListener l = call.option == null ? null : call.option.getMemberListener();
            if (l == null || !call.established) continue;
            main.post(() -> {
                if (camera) l.onCameraEvent(me, enable);
                else l.onMicEvent(me, enable);
            });
        }
    }

    private void postError(final ILiveCallBack callBack, final int code, final String msg) {
        main.post(() -> {
            if (callBack != null) callBack.onError(MODULE, code, msg);
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestory() {
        rootView = null;
    }
}
