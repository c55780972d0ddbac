/**
 * Stand-in for the native automatic-gain module (not served by any registry here): the native
 * filter is not available, so ProcessStep3 passes the 16-bit PCM frame through unchanged.
 */
package com.szshanai.ap;

public class agc {
    private int nextId;

    /** Returns the id of a new gain instance. */
    public int Init(int sampleRate, int frameSize, int minLevel, int maxLevel, int mode) {
        return nextId++;
    }

    public int SetConfig(int id, int targetLevelDbfs, int compressionGainDb, int limiterEnable) {
        return 0;
    }

    public int ProcessStep3(int id, byte[] in, byte[] out, int flags) {
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
        return 0;
    }
}
