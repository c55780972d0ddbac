package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMMessageLocator (not served by any registry here): picks out
 * one message of a conversation by seq, rand, timestamp and direction.
 */
public class TIMMessageLocator {

    private long seq;
    private long rand;
    private long timestamp;
    private boolean self;

    public long getSeq() {
        return seq;
    }

    public TIMMessageLocator setSeq(long seq) {
        this.seq = seq;
        return this;
    }

    public long getRand() {
        return rand;
    }

    public TIMMessageLocator setRand(long rand) {
        this.rand = rand;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TIMMessageLocator setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMMessageLocator setSelf(boolean self) {
        this.self = self;
        return this;
    }

    boolean matches(TIMMessage message) {
        return message.getSeq() == seq && message.getRand() == rand
                && message.timestamp() == timestamp && message.isSelf() == self;
    }
}
