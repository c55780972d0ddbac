package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMManager (not served by any registry here): login to the
 * in-process message service (TIMLocalServer) with the user id and signature the backend gave,
 * the conversations of the logged-in user, and the listeners told of new messages, connection
 * changes and read receipts. Callbacks and listeners run on the main thread. One user is logged
 * in at a time ("" when none).
 */
public class TIMManager {

    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager instance = new TIMManager();

    private volatile String loginUser = "";
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private volatile TIMConnListener connectionListener;
    private volatile TIMMessageReceiptListener receiptListener;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    /** Fails with ERR_INVALID_PARAMETERS when the id or signature is empty. */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            TIMLocalServer.answer(callBack, ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
            return;
        }
        loginUser = identifier;
        TIMLocalServer.saveLogin(identifier);
        TIMLocalServer.answer(callBack, 0, null);
        final TIMConnListener listener = connectionListener;
        if (listener != null) {
            TIMLocalServer.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected();
                }
            });
        }
    }

    public void logout(TIMCallBack callBack) {
        loginUser = "";
        TIMLocalServer.answer(callBack, 0, null);
    }

    /** The logged-in user id, or "" when none. */
    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The logged-in user's conversations, latest activity first. */
    public List<TIMConversation> getConversationList() {
        return TIMLocalServer.conversations(loginUser);
    }

    public void setConnectionListener(TIMConnListener listener) {
        this.connectionListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        synchronized (messageListeners) {
            if (listener != null && !messageListeners.contains(listener)) {
                messageListeners.add(listener);
            }
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        synchronized (messageListeners) {
            messageListeners.remove(listener);
        }
    }

    public void setMessageReceiptListener(TIMMessageReceiptListener listener) {
        this.receiptListener = listener;
    }

    /** Hands a batch received by the logged-in user to the listeners, on the main thread. */
    void dispatchNewMessages(final List<TIMMessage> messages) {
        TIMLocalServer.post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessageListener> listeners;
                synchronized (messageListeners) {
                    listeners = new ArrayList<>(messageListeners);
                }
                for (TIMMessageListener listener : listeners) {
                    if (listener.onNewMessages(messages)) {
                        break;
                    }
                }
            }
        });
    }

    void dispatchReceipts(final List<TIMMessageReceipt> receipts) {
        final TIMMessageReceiptListener listener = receiptListener;
        if (listener == null) {
            return;
        }
        TIMLocalServer.post(new Runnable() {
            @Override
            public void run() {
                listener.onRecvReceipt(receipts);
            }
        });
    }
}
