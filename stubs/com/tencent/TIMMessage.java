/**
 * Stand-in for the Tencent IM SDK's TIMMessage (not served by any registry here): a list of
 * elements plus the ids the service gives it. A new message is Sending and has its ids; sending sets sender
 * and time and makes it SendSucc or SendFail. customStr / customInt are local to this copy and
 * are not carried to the receiver, as in the SDK.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {

    private static final AtomicLong ids = new AtomicLong();
    /** A message's seq is given when it is made, as the app keeps (msg_id, seq) of a message before it is sent. */
    private static final AtomicLong seqs = new AtomicLong();
    private static final Random random = new Random();

    /** The message's core record as the SDK exposes it (custom string only). */
    public final Msg msg = new Msg();

    private final List<TIMElem> elems = new ArrayList<>();
    private String msgId;
    private long seq;
    private long rand;
    private long timestamp;
    private String sender = "";
    private boolean self = true;
    private boolean read = true;
    private boolean peerReaded;
    private String customStr = "";
    private int customInt;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    /** The user whose store holds this message, and the conversation in it. */
    String owner;
    private TIMConversation conversation;

    public TIMMessage() {
        msgId = newMsgId();
        seq = seqs.incrementAndGet();
        synchronized (random) {
            rand = random.nextInt() & 0x7fffffffL;
        }
        timestamp = System.currentTimeMillis() / 1000;
    }

    public class Msg {
        public String customStr() {
            return customStr;
        }
    }

    /** Digits only, as the SDK's ids (the app reads them as a long). */
    private static String newMsgId() {
        return String.valueOf(System.currentTimeMillis() * 1000 + ids.incrementAndGet() % 1000);
    }

    /** 0 when added. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        synchronized (elems) {
            elems.add(elem);
        }
        return 0;
    }

    public TIMElem getElement(int i) {
        synchronized (elems) {
            return i >= 0 && i < elems.size() ? elems.get(i) : null;
        }
    }

    public long getElementCount() {
        synchronized (elems) {
            return elems.size();
        }
    }

    List<TIMElem> elems() {
        synchronized (elems) {
            return new ArrayList<>(elems);
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgUniqueId() {
        return (seq << 32) | (rand & 0xffffffffL);
    }

    public long getSeq() {
        return seq;
    }

    public long getRand() {
        return rand;
    }

    /** Seconds. */
    public long timestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerReaded() {
        return peerReaded;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String str) {
        this.customStr = str == null ? "" : str;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int value) {
        this.customInt = value;
    }

    /** The conversation holding the message; type Invalid before it is sent or stored. */
    public TIMConversation getConversation() {
        return conversation != null ? conversation : new TIMConversation(TIMConversationType.Invalid, "");
    }

    public TIMUserProfile getSenderProfile() {
        return new TIMUserProfile(sender);
    }

    /** Only group messages have a member card; C2C gives null. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return conversation != null && conversation.getType() == TIMConversationType.Group
                ? new TIMGroupMemberInfo() : null;
    }

    public TIMMessageLocator getMessageLocator() {
        return new TIMMessageLocator().setSeq(seq).setRand(rand).setTimestamp(timestamp).setSelf(self);
    }

    /** Removes the message from its conversation's local history. */
    public boolean remove() {
        boolean removed = TIMLocalServer.removeMessage(this);
        status = TIMMessageStatus.HasDeleted;
        return removed;
    }

    // --- used by the in-process service ---

    void markSent(String sender, long timestamp) {
        this.sender = sender;
        this.timestamp = timestamp;
        this.self = true;
        this.read = true;
        this.status = TIMMessageStatus.SendSucc;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    void setRead(boolean read) {
        this.read = read;
    }

    void setPeerReaded(boolean peerReaded) {
        this.peerReaded = peerReaded;
    }

    void attach(String owner, TIMConversation conversation) {
        this.owner = owner;
        this.conversation = conversation;
    }

    /** The receiver's copy: same ids and elements, not self, unread. */
    TIMMessage copyForReceiver() {
        TIMMessage copy = new TIMMessage();
        copy.msgId = msgId;
        copy.seq = seq;
        copy.rand = rand;
        copy.timestamp = timestamp;
        copy.sender = sender;
        copy.self = false;
        copy.read = false;
        copy.status = TIMMessageStatus.SendSucc;
        for (TIMElem elem : elems()) {
            copy.addElement(elem);
        }
        return copy;
    }

    @Override
    public String toString() {
        return "TIMMessage{id=" + msgId + ", sender=" + sender + ", seq=" + seq + ", status=" + status
                + ", elems=" + getElementCount() + "}";
    }
}
