package com.mm.qcloud.sdk;

/**
 * Stand-in for the qcloud login module's TLSConfiguration (not served by any registry here): the
 * QQ and WeChat app ids and secrets, empty until the app copies them from the backend's settings.
 */
public class TLSConfiguration {

    public static String QQ_APP_ID = "";
    public static String QQ_APP_KEY = "";
    public static String WX_APP_ID = "";
    public static String WX_APP_SECRET = "";
}
