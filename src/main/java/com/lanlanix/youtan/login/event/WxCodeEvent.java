/*
 * Carries a WeChat login code string, with a nested empty class signalling cancellation.
 */
package com.lanlanix.youtan.login.event;

/**
 * 微信登录回调
 */
public class WxCodeEvent {
    private String code;

    public WxCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


    public static class WxCancleEvent{

    }

}
