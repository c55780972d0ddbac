/**
 * Stand-in for the qcloud login module's QQLoginService (not served by any registry here): makes
 * the given view a QQ login button. A tap runs the optional extra click listener, tells the
 * LoginCallBack ("QQ") and, when QQ is installed, starts the QQ library's login with the app id
 * from TLSConfiguration. Its answer reaches the OnQQLoginListener: onComplete with the access
 * token and openid from the QQ response, or onError / onCancel.
 */
package com.mm.qcloud.tlslib.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLoginService {

    private final Tencent tencent;
    private final IUiListener uiListener;

    /** Makes the view a QQ binding button (no login callback). */
    public QQLoginService(Activity activity, View bindButton, OnQQLoginListener listener) {
        this(activity, bindButton, null, listener, null);
    }

    public QQLoginService(Activity activity, View loginButton, LoginCallBack loginCallBack,
                          OnQQLoginListener listener) {
        this(activity, loginButton, loginCallBack, listener, null);
    }

    public QQLoginService(final Activity activity, View loginButton, final LoginCallBack loginCallBack,
                          final OnQQLoginListener listener, final View.OnClickListener extraClick) {
        tencent = Tencent.createInstance(TLSConfiguration.QQ_APP_ID, activity.getApplicationContext());
        uiListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                String accessToken = null;
                String openid = null;
                if (response instanceof JSONObject) {
                    JSONObject json = (JSONObject) response;
                    accessToken = json.optString("access_token", null);
                    openid = json.optString("openid", null);
                    if (accessToken != null && openid != null) {
                        tencent.setOpenId(openid);
                        tencent.setAccessToken(accessToken, json.optString("expires_in", "0"));
                    }
                }
                if (listener == null) {
                    return;
                }
                if (accessToken == null || openid == null) {
                    listener.onError();
                } else {
                    listener.onComplete(accessToken, openid, tencent);
                }
            }

            @Override
            public void onError(UiError error) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (extraClick != null) {
                        extraClick.onClick(v);
                    }
                    if (loginCallBack != null) {
                        loginCallBack.login(true, "QQ");
                    }
                    if (tencent.isQQInstalled(activity)) {
                        tencent.login(activity, "all", uiListener);
                    }
                }
            });
        }
    }

    /** Passes the QQ activity's result on to the QQ library. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }
}
