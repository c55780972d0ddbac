/*
 * Mutable holder for two views, wxView and qqView, set in the constructor and replaceable through
 * setters; the class adds no logic beyond storing them.
 */
package com.lanlanix.youtan.new_login.event;

import android.view.View;

public class WxQqInitEvent {
    private View wxView;
    private View qqView;

    public WxQqInitEvent(View wxView, View qqView) {
        this.wxView = wxView;
        this.qqView = qqView;
    }

    public View getWxView() {
        return wxView;
    }

    public void setWxView(View wxView) {
        this.wxView = wxView;
    }

    public View getQqView() {
        return qqView;
    }

    public void setQqView(View qqView) {
        this.qqView = qqView;
    }
}
