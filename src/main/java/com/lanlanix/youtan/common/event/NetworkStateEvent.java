/*
 * Carries whether the network is connected; the value is fixed at construction.
 */
package com.lanlanix.youtan.common.event;

public class NetworkStateEvent {
    boolean isConnected;

    public boolean isConnected() {
        return isConnected;
    }

    public NetworkStateEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
