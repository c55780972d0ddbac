package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMMessageReceipt (not served by any registry here): the peer
 * of a conversation has read the messages sent up to getTimestamp() (seconds).
 */
public class TIMMessageReceipt {

    private final TIMConversation conversation;
    private final long timestamp;

    TIMMessageReceipt(TIMConversation conversation, long timestamp) {
        this.conversation = conversation;
        this.timestamp = timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
