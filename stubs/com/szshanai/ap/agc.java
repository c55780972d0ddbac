/**
 * Stand-in for the native automatic gain control helper agc (no native library here):
 * ProcessStep3 passes each frame through at unchanged gain.
 */
package com.szshanai.ap;

public class agc {
    private int nextId = 1;

    /** Returns the id of the new gain controller. */
    public int Init(int sampleRate, int frameSamples, int minLevel, int maxLevel, int mode) {
        return nextId++;
    }

    public int SetConfig(int id, int targetLevelDbfs, int compressionGainDb, int limiterEnable) {
        return 0;
    }

    public int ProcessStep3(int id, byte[] in, byte[] out, int flag) {
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
        return 0;
    }
}
