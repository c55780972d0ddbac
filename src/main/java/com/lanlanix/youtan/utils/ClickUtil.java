/*
 * Rejects taps that come within 500 ms of the last accepted tap, keeping one static timestamp that
 * all callers share.
 */
package com.lanlanix.youtan.utils;

/**
 * Guards against double taps: a tap within 500 ms of the last accepted one is a fast click.
 */
public class ClickUtil {
    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // A rejected tap leaves the timestamp alone, so the window runs from the last accepted
        // tap. With a tap accepted at 1000 ms, a tap at 1300 is rejected and one at 1500 is
        // accepted.
        if (currentClickTime - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
}
