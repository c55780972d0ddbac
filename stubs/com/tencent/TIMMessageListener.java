package com.tencent;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMMessageListener (not served by any registry here): given
 * each batch of messages received by the logged-in user, on the main thread. Returning true stops
 * the batch from reaching listeners added after this one.
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
