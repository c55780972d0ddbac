/**
 * Stand-in for the MP3 recorder library's LameUtil (not served by any registry here): the real
 * one binds the native LAME encoder, which is not available, so encode and flush produce no
 * bytes (callers skip empty results).
 */
package com.czt.mp3recorder.util;

public final class LameUtil {
    private static boolean initialised;

    public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
        initialised = true;
    }

    /** Returns the number of MP3 bytes written into mp3buf (always 0 here). */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        return 0;
    }

    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
        initialised = false;
    }

    private LameUtil() {
    }
}
