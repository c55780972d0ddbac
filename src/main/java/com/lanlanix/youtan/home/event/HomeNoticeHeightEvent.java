/*
 * Carries the notice bar height in one public int field.
 */
package com.lanlanix.youtan.home.event;

/**
 * 控制公告栏的高度
 */
public class HomeNoticeHeightEvent {
    public int height = 0;

    public HomeNoticeHeightEvent(int h) {
        this.height = h;
    }
}
