/*
 * Carries a single type string, set once by the constructor.
 */
package com.lanlanix.youtan.chat.event;

public class PayIsSuccessEvent {
    public String type;

    public PayIsSuccessEvent(String type) {
        this.type = type;
    }
}
