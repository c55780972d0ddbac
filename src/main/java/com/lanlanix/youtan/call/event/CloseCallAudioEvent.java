/*
 * Event carrying one flag about closing the audio call, read through CloseEvent.
 */
package com.lanlanix.youtan.call.event;

public class CloseCallAudioEvent {
    boolean IsClose;

    public CloseCallAudioEvent(boolean close) {
        this.IsClose = close;
    }

    public boolean CloseEvent() {
        return IsClose;
    }
}
