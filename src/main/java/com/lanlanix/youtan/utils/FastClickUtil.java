/*
 * Rejects taps that come within a given interval of the last accepted tap. Both overloads share
 * one static timestamp.
 */
package com.lanlanix.youtan.utils;

/**
 * Guards against double taps with a caller-given interval.
 */
public class FastClickUtil {
    /**
     * Shared by both overloads, so a tap accepted through one starts the window for the other.
     */
    private static long lastClickTime;

    /**
     * True when this tap counts: more than a second after the last accepted one (its callers, the
     * home page's speed-dating buttons, act only then).
     */
    public static boolean isFastClick() {
        // Gives the opposite of the one-argument form: true means the tap is accepted.
        return !isFastClick(1000);
    }

    /** True when this tap comes within the given milliseconds of the last accepted one. */
    public static boolean isFastClick(int intervalMillis) {
        long now = System.currentTimeMillis();
        // A rejected tap does not move the timestamp. With a 1000 ms interval and a tap accepted
        // at 0, a tap at 800 is rejected and one at 1000 is accepted.
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
