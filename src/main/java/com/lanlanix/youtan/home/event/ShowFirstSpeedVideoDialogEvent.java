/*
 * Tracks the state of the beginner course dialog: a show code, whether the dialog is already up,
 * and whether loading has finished, and all three can be changed later.
 */
package com.lanlanix.youtan.home.event;

/**
 * 新手速学课程显示
 */
public class ShowFirstSpeedVideoDialogEvent {
    //0需要显示  1最近一次已显示
    private int show = 0;
    //已经弹起
    private boolean showDialog = false;

    /**
     * No constructor sets this field, so only setLoadFinish moves it off false.
     */
    private boolean loadFinish = false;

    /**
     * This form keeps show at 0, which the field comment marks as needing display.
     */
    public ShowFirstSpeedVideoDialogEvent() {

    }

    public ShowFirstSpeedVideoDialogEvent(int show) {
        this.show = show;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isLoadFinish() {
        return loadFinish;
    }

    public void setLoadFinish(boolean loadFinish) {
        this.loadFinish = loadFinish;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
