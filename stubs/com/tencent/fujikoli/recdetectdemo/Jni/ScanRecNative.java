/**
 * Stand-in for the native card detector ScanRecNative (no native library here): no frame is
 * analysed, so every frame scores as blurred (0) and no card corners are found.
 */
package com.tencent.fujikoli.recdetectdemo.Jni;

public class ScanRecNative {
    public static void nativeYUV2RGB(byte[] data, int width, int height, int left, int top, int right, int bottom) {
    }

    public static double nativeBlurDetect() {
        return 0;
    }

    public static void nativeIDCardDetect(int[] corners, double minRatio, double maxRatio) {
    }

    public static void nativeBankCardDetect(int[] corners, double minRatio, double maxRatio) {
    }
}
