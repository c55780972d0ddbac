/*
 * Carries one code string fixed at construction; the nested WxCancleEvent holds no data.
 */
package com.quatetia.entity;

/**
 * 微信返回的事件实体类
 */
public class WxCodeEvent {

    private String code;


    public WxCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


    public static class WxCancleEvent {

    }

}
