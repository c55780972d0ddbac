/*
 * Process-wide holder, created lazily, for the WeChat app id that WxpayUtil.init reads;
 * initWechatPay must run before that init.
 */
package com.lanlanix.youtan.common.pay;

/**
 * Holds the payment setup: the WeChat app id payments are made with.
 */
public class PayBlock {
    private static PayBlock instance;
    private String wechatAppId = "";

    public static synchronized PayBlock getInstance() {
        if (instance == null) {
            instance = new PayBlock();
        }
        return instance;
    }

    public void initWechatPay(String appId) {
        // Null is stored as empty, so getWechatAppId never returns null.
        this.wechatAppId = appId == null ? "" : appId;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }
}
