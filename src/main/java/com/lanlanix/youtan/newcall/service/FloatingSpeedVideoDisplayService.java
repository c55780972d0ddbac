/*
 * Video variant of the pool bubble; its static flag is independent of the voice one, so both read
 * true if both services run.
 */
package com.lanlanix.youtan.newcall.service;

import android.graphics.Color;

/**
 * Floating bubble of the video fate-call pool; isStarted tells the screens that it is showing.
 */
public class FloatingSpeedVideoDisplayService extends FloatingSpeedWindowService {
    public static boolean isStarted = false;

    @Override
    protected String label() {
        return "视频速配中";
    }

    @Override
    protected int color() {
        return Color.parseColor("#3D7BFF");
    }

    @Override
    protected void setStarted(boolean started) {
        isStarted = started;
    }
}
