/*
 * Carries the same two strings as FastPayBean, name and paymode, but does not implement
 * Parcelable, so it cannot be passed as a Parcelable extra.
 */
package com.lanlanix.youtan.home.entity;

/** One payment way offered for a VIP quick-pay product. */
public class FastPayVipBean {
    private String name;
    private String paymode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaymode() {
        return paymode;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }
}
