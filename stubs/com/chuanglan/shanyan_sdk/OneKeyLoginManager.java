/**
 * Stand-in for the one-key login library's OneKeyLoginManager (not served by any registry here).
 * One-key login asks the carrier for the SIM's number over mobile data; there is none here. The
 * SDK initialises (1022), but fetching the number and opening the sign-in page fail with 1023
 * (no mobile data), so the callers fall back to signing in with an SMS code. The one-key login
 * listener is never called: nobody signs in this way.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    public static final int CODE_INIT_OK = 1022;
    public static final int CODE_NO_MOBILE_DATA = 1023;
    private static final String NO_MOBILE_DATA = "{\"innerCode\":1023,\"innerDesc\":\"no mobile data network\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig config;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey, final InitListener listener) {
        init(context, appId, listener);
    }

    public void init(Context context, String appId, final InitListener listener) {
        if (listener != null) main.post(() -> listener.getInitStatus(CODE_INIT_OK, "{\"innerDesc\":\"init ok\"}"));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        if (listener != null) main.post(() -> listener.getPhoneInfoStatus(CODE_NO_MOBILE_DATA, NO_MOBILE_DATA));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) main.post(() -> openListener.getOpenLoginAuthStatus(CODE_NO_MOBILE_DATA, NO_MOBILE_DATA));
    }

    /**
     * Both this and finishAuthActivity() have empty bodies, since no sign-in page ever opens here;
     * the real library uses them to show or hide that page's loading view and to close the page.
     */
    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }
}
