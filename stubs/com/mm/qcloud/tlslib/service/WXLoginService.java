/**
 * Stand-in for the qcloud login module's WXLoginService (not served by any registry here): makes
 * the given view a WeChat login button. A tap tells the LoginCallBack ("WX") and, when WeChat is
 * installed, sends WeChat an authorisation request (scope snsapi_userinfo) with the app id from
 * TLSConfiguration; WeChat answers through the app's wxapi entry screen.
 */
package com.mm.qcloud.tlslib.service;

import android.content.Context;
import android.view.View;

import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXLoginService {

    private final Context context;

    /** For an account binding started by the caller (bindWX). */
    public WXLoginService(Context context) {
        this(context, null, null);
    }

    /** Makes the view a WeChat binding button (no login callback). */
    public WXLoginService(Context context, View bindButton) {
        this(context, bindButton, null);
    }

    /** Sends WeChat an authorisation request to bind the account, when WeChat is installed. */
    public void bindWX() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, TLSConfiguration.WX_APP_ID, true);
        api.registerApp(TLSConfiguration.WX_APP_ID);
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wx_bind";
            api.sendReq(req);
        }
    }

    public WXLoginService(final Context context, View loginButton, final LoginCallBack loginCallBack) {
        this.context = context;
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loginCallBack != null) {
                        loginCallBack.login(true, "WX");
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(context, TLSConfiguration.WX_APP_ID, true);
                    api.registerApp(TLSConfiguration.WX_APP_ID);
                    if (api.isWXAppInstalled()) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wx_login";
                        api.sendReq(req);
                    }
                }
            });
        }
    }
}
