/*
 * Mutable holder for one authentication result, with plain accessors and no checks.
 */
package com.lanlanix.youtan.personal.entity;

/** Face authentication state: status 0 waiting, 1 approved, 2 refused (url then leads to the retry page). */
public class AuthStatusBean {
    /**
     * Defaults to 0, so a bean whose status was never set reads as waiting.
     */
    private int status;
    private String url;
    /**
     * photo and avatar stay null until set.
     */
    private String photo;
    private String avatar;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
