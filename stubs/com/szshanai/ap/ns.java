/**
 * Stand-in for the native noise-suppression helper ns (no native library here): Process passes
 * each frame through unchanged.
 */
package com.szshanai.ap;

public class ns {
    private int frameSamples;

    /** Returns 0 on success. */
    public int Init(int sampleRate, int frameSamples, int mode) {
        this.frameSamples = frameSamples;
        return 0;
    }

    public int Process(byte[] in, byte[] out) {
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
        return 0;
    }
}
