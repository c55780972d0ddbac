/*
 * Carries one public boolean flag saying whether the dialog should close.
 */
package com.lanlanix.youtan.home.event;

/**
 * 关闭弹窗
 */
public class CloseDialogEvent {
    public boolean isClose = false;

    public CloseDialogEvent(boolean is) {
        this.isClose = is;
    }
}
