/**
 * Stand-in for the iLive library's ILiveLoginManager (not served by any registry here): signs in
 * on this device only. A login with a user id and a signature succeeds and is remembered; logout
 * forgets it. No server is asked.
 */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    public static final String MODULE = "ILiveLogin";
    public static final int ERR_INVALID_PARAM = 8001;

    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    private String myUserId;
    private TILVBStatusListener statusListener;

    /** Tells the app that it was signed out from elsewhere. */
    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void iLiveLogin(final String userId, String userSig, String config, final ILiveCallBack callBack) {
        final boolean ok = userId != null && !userId.isEmpty() && userSig != null && !userSig.isEmpty();
        if (ok) myUserId = userId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack == null) return;
            if (ok) callBack.onSuccess(null);
            else callBack.onError(MODULE, ERR_INVALID_PARAM, "user id or signature missing");
        });
    }

    @SuppressWarnings("unchecked")
    public void iLiveLogout(final ILiveCallBack callBack) {
        myUserId = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack != null) callBack.onSuccess(null);
        });
    }

    public boolean isLogin() {
        return myUserId != null;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public void setUserStatusListener(TILVBStatusListener listener) {
        statusListener = listener;
    }
}
