package com.mm.qcloud.tlslib.service;

/**
 * Stand-in for the qcloud login module's LoginCallBack (not served by any registry here): told
 * when a login button is tapped; type is "QQ" or "WX".
 */
public interface LoginCallBack {
    void login(boolean islogin, String type);
}
