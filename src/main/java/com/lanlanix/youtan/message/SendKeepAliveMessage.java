/*
 * Exposes two static no-argument entry points, sendKeepAliveMessage and stopTimer, which take no
 * action when called.
 */
package com.lanlanix.youtan.message;

public class SendKeepAliveMessage {

    public static void sendKeepAliveMessage() {
    }

    public static void stopTimer() {
    }
}
