/*
 * Holds three strings behind getters and setters with no checks or conversion, so each field stays
 * null until its setter is called and then reads back exactly what was set.
 */
package com.lanlanix.youtan.common.entity;

/**
 * A failed connection report: the error type, the server ip and the url that failed.
 */
public class ErrorLinkBean {
    private String type;
    private String ip;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
