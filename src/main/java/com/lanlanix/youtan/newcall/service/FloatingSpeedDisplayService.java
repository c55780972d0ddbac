/*
 * Voice variant of the pool bubble: it supplies its label and colour and keeps the started flag in
 * its own static field, separate from the video variant's.
 */
package com.lanlanix.youtan.newcall.service;

import android.graphics.Color;

/**
 * Floating bubble of the voice fate-call pool; isStarted tells the screens that it is showing.
 */
public class FloatingSpeedDisplayService extends FloatingSpeedWindowService {
    public static boolean isStarted = false;

    @Override
    protected String label() {
        return "语音速配中";
    }

    @Override
    protected int color() {
        return Color.parseColor("#FF8A3D");
    }

    @Override
    protected void setStarted(boolean started) {
        isStarted = started;
    }
}
