/**
 * Stand-in for the iLive library's ILiveLoginManager (not served by any registry here): signs in
 * to the IM stand-in (TIMManager), as the real library signs in to its IM service. A login with a
 * user id and a signature logs that user into TIMManager and is remembered; logout logs out of
 * TIMManager and forgets it.
 */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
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
        if (userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callBack != null) callBack.onError(MODULE, ERR_INVALID_PARAM, "user id or signature missing");
            });
            return;
        }
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                myUserId = userId;
                if (callBack != null) callBack.onSuccess(null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void iLiveLogout(final ILiveCallBack callBack) {
        myUserId = null;
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess(null);
            }
        });
    }

    public boolean isLogin() {
        return myUserId != null;
    }

    public String getMyUserId() {
        return myUserId;
    }

    /**
     * The listener is stored but never called here; the real manager calls onForceOffline when the
     * account is signed out from elsewhere.
     */
    public void setUserStatusListener(TILVBStatusListener listener) {
        statusListener = listener;
    }
}
