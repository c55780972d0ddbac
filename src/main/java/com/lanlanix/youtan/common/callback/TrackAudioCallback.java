/*
 * Listener for audio playback, called when it starts and when it completes.
 */
package com.lanlanix.youtan.common.callback;

public interface TrackAudioCallback {
    public abstract void start();

    public abstract void complete();
}
