/** Stand-in for the QQ library's UserInfo (not served by any registry here): without a valid session it answers an error. */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public static final int ERROR_NOT_SIGNED_IN = 100030;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) return;
        // Always reports an error, even with a valid token; the real class asks QQ for the
        // profile.
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_NOT_SIGNED_IN, "not signed in", "no QQ session on this device")));
    }
}
