/*
 * Holds one user id in a public field set by the constructor.
 */
package com.lanlanix.youtan.chat.event;

//app存在但是，在其他界面，意外掉线
public class OutLineCallEvent {
    public String userId;

    public OutLineCallEvent(String userId) {
        this.userId = userId;
    }
}
