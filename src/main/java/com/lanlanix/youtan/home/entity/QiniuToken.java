/*
 * Holds a reply with errno and content, plus a token, a save path, a cdnHost value and a size. The
 * JSON keys savePath and cdnHost map to savepath and cdnhost through SerializedName, so the Java
 * names can change without breaking parsing. The other fields use their own names as keys.
 */
package com.lanlanix.youtan.home.entity;

import com.google.gson.annotations.SerializedName;

public class QiniuToken {

    private String content;
    /**
     * Reads 0 when never set. No success check is defined in this class.
     */
    private int errno;

    @SerializedName("savePath")
    private String savepath;
    @SerializedName("cdnHost")
    private String cdnhost;
    private String token;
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
