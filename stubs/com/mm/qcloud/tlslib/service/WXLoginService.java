package com.mm.qcloud.tlslib.service;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the qcloud login module's WXLoginService (not served by any registry here): makes
 * the given view a WeChat login button. A tap tells the LoginCallBack ("WX"); the WeChat client
 * cannot be reached from here, so no authorisation follows and no login is made.
 */
public class WXLoginService {

    public WXLoginService(Context context, View loginButton, final LoginCallBack loginCallBack) {
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loginCallBack != null) {
                        loginCallBack.login(true, "WX");
                    }
                }
            });
        }
    }
}
