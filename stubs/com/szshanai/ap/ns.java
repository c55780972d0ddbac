/**
 * Stand-in for the native noise-suppression module (not served by any registry here): the
 * native filter is not available, so Process passes the 16-bit PCM frame through unchanged.
 */
package com.szshanai.ap;

public class ns {
    public int Init(int sampleRate, int frameSize, int mode) {
        return 0;
    }

    public int Process(byte[] in, byte[] out) {
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
        return 0;
    }
}
