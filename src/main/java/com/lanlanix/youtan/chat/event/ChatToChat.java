/*
 * Holds one user id, kept in a public field.
 */
package com.lanlanix.youtan.chat.event;

public class ChatToChat {
    public  String userId;

    public ChatToChat(String userId) {
        this.userId = userId;
    }
}
