/*
 * Abstract base for conversation rows: subclasses supply the last message time, unread count,
 * avatar, summary, name and navigation, while this class fixes identity and order. equals and
 * hashCode both use identify and type, so a set or map keeps one entry per peer and kind.
 * compareTo orders rows by getLastMessageTime alone.
 */
package com.lanlanix.youtan.home.entity;

import android.content.Context;

import com.tencent.TIMConversationType;

/**
 * One line of the conversation list: whom it is with (identify, of the given type), how to show
 * it and how to open it.
 */
public abstract class Conversation implements Comparable {

    /** Peer id: the user or group of the conversation. */
    protected String identify;

    protected TIMConversationType type;

    protected String name;

    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    public abstract int getAvatar();

    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary();

    public abstract String getName();

    public String getIdentify() {
        return identify;
    }

    /** Newest conversation first. */
    @Override
    public int compareTo(Object another) {
        if (!(another instanceof Conversation)) {
            // Only other Conversation objects can be ordered; anything else throws instead of
            // returning an order.
            throw new ClassCastException();
        }
        // The gap is positive when the other is newer: with times 100 for this and 200 for the
        // other it is 100, so 1 is returned and this sorts after the other.
        long timeGap = ((Conversation) another).getLastMessageTime() - getLastMessageTime();
        // Returning only the sign avoids casting a long gap to int, which could overflow.
        if (timeGap > 0) return 1;
        else if (timeGap < 0) return -1;
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation that = (Conversation) o;
        // A null identify never equals another object, though hashCode still gives it a value.
        return identify != null && identify.equals(that.identify) && type == that.type;
    }

    @Override
    public int hashCode() {
        int result = identify != null ? identify.hashCode() : 0;
        return 31 * result + (type != null ? type.hashCode() : 0);
    }
}
