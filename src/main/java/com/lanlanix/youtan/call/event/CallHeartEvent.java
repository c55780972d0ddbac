/*
 * Event carrying a single boolean flag about a call heartbeat, read through isOK.
 */
package com.lanlanix.youtan.call.event;

public class CallHeartEvent {
    boolean isOK;

    public CallHeartEvent(boolean OK) {
        this.isOK = OK;
    }

    public boolean isOK() {
        return isOK;
    }
}
