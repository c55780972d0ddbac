/*
 * Carries one ChatMessage that has passed the filters and should be shown. The message is fixed at
 * construction and read back unchanged.
 */
package com.lanlanix.youtan.chat.event;

import com.lanlanix.youtan.chat.entity.ChatMessage;

/**
 * Posted for every chat message that passed the filters and should be shown.
 */
public class ChatMessageEvent {
    private final ChatMessage chatMessage;

    public ChatMessageEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
