/*
 * Carries one public isHide flag, taken from the constructor argument.
 */
package com.lanlanix.youtan.home.event;

/**
 * 公告
 */
public class HomeNoticeViewEvent {
    public boolean isHide = false;

    public HomeNoticeViewEvent(boolean isHide) {
        this.isHide = isHide;
    }
}
