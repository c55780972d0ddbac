/*
 * Carries a show flag; the no-argument constructor sets it to true, so an event built bare means
 * show.
 */
package com.lanlanix.youtan.home.event;

/**
 * 显示全局动画
 */
public class ShowGiftAnimationEvent {

    private boolean isShow = false;

    public ShowGiftAnimationEvent() {
        isShow = true;
    }

    public ShowGiftAnimationEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
