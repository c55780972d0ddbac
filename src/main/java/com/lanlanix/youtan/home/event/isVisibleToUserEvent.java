/*
 * Carries one int page position, set at construction and read through getPosition.
 */
package com.lanlanix.youtan.home.event;

/**
 * 对用户可见的页面位置
 */
public class isVisibleToUserEvent {
    int position;

    public isVisibleToUserEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
