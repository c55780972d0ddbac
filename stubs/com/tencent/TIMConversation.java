package com.tencent;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMConversation (not served by any registry here): a handle
 * on the logged-in user's conversation with one peer. Its history lives in the in-process
 * service (TIMLocalServer); every call reads it for the user logged in at that moment. Results
 * come back on the main thread.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    /** Fixed owner for conversations handed out with a stored message; null means the logged-in user. */
    private final String owner;

    TIMConversation(TIMConversationType type, String peer) {
        this(type, peer, null);
    }

    TIMConversation(TIMConversationType type, String peer, String owner) {
        this.type = type == null ? TIMConversationType.Invalid : type;
        this.peer = peer == null ? "" : peer;
        this.owner = owner;
    }

    String owner() {
        return owner != null ? owner : TIMManager.getInstance().getLoginUser();
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMLocalServer.send(owner(), type, peer, msg, false, callback);
    }

    /** Reaches the peer only while the peer is logged in, and is kept in no history. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMLocalServer.send(owner(), type, peer, msg, true, callback);
    }

    /** Up to count messages older than lastMsg (newest first); a null lastMsg starts at the newest. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> list = TIMLocalServer.history(owner(), type, peer, count, lastMsg);
        TIMLocalServer.answer(callback, list);
    }

    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        getMessage(count, lastMsg, callback);
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        return TIMLocalServer.history(owner(), type, peer, (int) Math.min(Integer.MAX_VALUE, count), null);
    }

    /** Marks every received message read and tells the peer (read receipt). */
    public void setReadMessage() {
        TIMLocalServer.markRead(owner(), type, peer);
    }

    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        TIMLocalServer.markRead(owner(), type, peer);
        TIMLocalServer.answer(callback, 0, null);
    }

    public long getUnreadMessageNum() {
        return TIMLocalServer.unread(owner(), type, peer);
    }

    public void deleteLocalMessage(TIMCallBack callback) {
        TIMLocalServer.clear(owner(), type, peer);
        TIMLocalServer.answer(callback, 0, null);
    }

    /** null clears the draft. */
    public void setDraft(TIMMessageDraft draft) {
        TIMLocalServer.setDraft(owner(), type, peer, draft);
    }

    public TIMMessageDraft getDraft() {
        return TIMLocalServer.getDraft(owner(), type, peer);
    }

    public boolean hasDraft() {
        return getDraft() != null;
    }

    public void findMessages(List<TIMMessageLocator> locators, TIMValueCallBack<List<TIMMessage>> callback) {
        TIMLocalServer.answer(callback, TIMLocalServer.find(owner(), type, peer, locators));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TIMConversation)) {
            return false;
        }
        TIMConversation other = (TIMConversation) o;
        return type == other.type && peer.equals(other.peer);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + peer.hashCode();
    }
}
