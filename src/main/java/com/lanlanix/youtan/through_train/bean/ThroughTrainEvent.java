/*
 * Carries a through-train menu type to whoever handles the event; the no-argument form leaves the
 * type null.
 */
package com.lanlanix.youtan.through_train.bean;

/**
 * Asks the through-train list of the given menu type to load; a null type only spins the refresh icon.
 */
public class ThroughTrainEvent {
    private String type;

    public ThroughTrainEvent() {
    }

    public ThroughTrainEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
