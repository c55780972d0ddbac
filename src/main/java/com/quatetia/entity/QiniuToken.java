/*
 * Maps a response read by Gson that carries errno, content, token, size, a save path and a CDN
 * host, each with a getter and setter.
 */
package com.quatetia.entity;

import com.google.gson.annotations.SerializedName;

public class QiniuToken {
    private int errno;
    private String content;
    /**
     * Gson reads the camelCase keys savePath and cdnHost into these lowercase fields, while the
     * other fields match their JSON keys by name. An absent int key leaves errno or size at 0.
     */
    @SerializedName("savePath")
    private String savepath;
    @SerializedName("cdnHost")
    private String cdnhost;
    private String token ;
    private int size;

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }

    public String getSavepath() {
        return savepath;
    }

    public void setCdnhost(String cdnhost) {
        this.cdnhost = cdnhost;
    }

    public String getCdnhost() {
        return cdnhost;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
