/**
 * Part of the Tencent IM SDK stand-in (not served by any registry here): the in-process message
 * service that takes the place of Tencent's servers. It keeps, per user, the conversations and
 * their history in memory. A C2C message sent by one user is stored in the sender's conversation
 * and a copy (unread) in the receiver's; when the receiver is the user logged in to TIMManager,
 * the listeners get it at once. So two users of one process (say a test logging in as each in
 * turn, or calling sendC2C for the other side) talk to each other. Group messages stay with the
 * sender (no membership is known). History ends with the process. Before a C2C message goes out,
 * the app's backend is asked (askBackend), as the real service calls the app's callback; a
 * message it refuses fails with ERR_REFUSED_BY_BACKEND and its reply, Base64, as description.
 */
package com.tencent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TIMLocalServer {

    private static final Object lock = new Object();
    /** owner -> conversation key -> conversation data, in order of last activity. */
    private static final Map<String, LinkedHashMap<String, Store>> stores = new HashMap<>();

    private TIMLocalServer() {
    }

    private static final class Store {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> messages = new ArrayList<>();
        TIMMessageDraft draft;

        Store(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    private static String key(TIMConversationType type, String peer) {
        return type.name() + ":" + peer;
    }

    private static Store store(String owner, TIMConversationType type, String peer, boolean create) {
        LinkedHashMap<String, Store> conversations = stores.get(owner);
        if (conversations == null) {
            if (!create) {
                return null;
            }
            conversations = new LinkedHashMap<>();
            stores.put(owner, conversations);
        }
        String key = key(type, peer);
        Store store = conversations.get(key);
        if (store == null && create) {
            store = new Store(type, peer);
            conversations.put(key, store);
        }
        return store;
    }

    /** Moves a conversation to the end (latest activity). */
    private static void touch(String owner, Store store) {
        LinkedHashMap<String, Store> conversations = stores.get(owner);
        String key = key(store.type, store.peer);
        conversations.remove(key);
        conversations.put(key, store);
    }

    // --- calls from the test side: the other user's client ---

    /**
     * Sends msg from user "from" to user "to" as that user's client would, and gives the sent
     * message (from's copy). The message reaches TIMManager's listeners when "to" is logged in.
     */
    public static TIMMessage sendC2C(String from, String to, TIMMessage msg) {
        deliver(from, TIMConversationType.C2C, to, msg, false);
        return msg;
    }

    /** User "reader" reads the conversation with "peer": peer's messages become peer-read. */
    public static void readC2C(String reader, String peer) {
        markRead(reader, TIMConversationType.C2C, peer);
    }

    /** Forgets every user's conversations. */
    public static void reset() {
        synchronized (lock) {
            stores.clear();
        }
    }

    // --- the service ---

    static void send(String owner, TIMConversationType type, String peer, final TIMMessage msg,
                     boolean onlineOnly, final TIMValueCallBack<TIMMessage> callback) {
        if (msg == null || peer == null || peer.isEmpty() || type == TIMConversationType.Invalid
                || msg.getElementCount() == 0) {
            if (msg != null) {
                msg.setStatus(TIMMessageStatus.SendFail);
            }
            answer(callback, TIMManager.ERR_INVALID_PARAMETERS, "invalid message or conversation");
            return;
        }
        if (owner == null || owner.isEmpty()) {
            msg.setStatus(TIMMessageStatus.SendFail);
            answer(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String refusal = onlineOnly || type != TIMConversationType.C2C ? null : askBackend(owner, peer, msg);
        if (refusal != null) {
            synchronized (lock) {
                msg.markSent(owner, System.currentTimeMillis() / 1000);
                msg.setStatus(TIMMessageStatus.SendFail);
                Store own = store(owner, type, peer, true);
                own.messages.add(msg);
                msg.attach(owner, new TIMConversation(type, peer, owner));
                touch(owner, own);
            }
            answer(callback, ERR_REFUSED_BY_BACKEND, java.util.Base64.getEncoder().encodeToString(
                    refusal.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            return;
        }
        deliver(owner, type, peer, msg, onlineOnly);
        answer(callback, msg);
    }

    /** Error of a message that the app's backend refused in its callback before sending (the SDK's 20006). */
    public static final int ERR_REFUSED_BY_BACKEND = 20006;

    /**
     * The service's callback before sending: posts sender, receiver and the message's type to the
     * app's backend (the host in the app's "sys_setting" preference "currenthost", path
     * /im/callback_before_send.php) and answers its reply when it refuses (errno not 0), else null.
     * No backend, or none reachable, lets the message through.
     */
    private static String askBackend(String from, String to, TIMMessage msg) {
        SharedPreferences prefs = preferences("sys_setting");
        String host = prefs == null ? null : prefs.getString("currenthost", null);
        if (host == null || host.isEmpty()) {
            return null;
        }
        TIMElem first = msg.getElement(0);
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL("https://" + host + "/im/callback_before_send.php").openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(5000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "From_Account=" + java.net.URLEncoder.encode(from, "UTF-8")
                    + "&To_Account=" + java.net.URLEncoder.encode(to, "UTF-8")
                    + "&MsgType=" + (first == null ? "" : first.getType().name());
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            String reply = body.toString("UTF-8");
            return new org.json.JSONObject(reply).optInt("errno", 0) == 0 ? null : reply;
        } catch (Exception e) {
            return null;
        }
    }

    private static void deliver(String owner, TIMConversationType type, String peer, TIMMessage msg,
                                boolean onlineOnly) {
        for (TIMElem elem : msg.elems()) {
            if (elem instanceof TIMSoundElem) {
                ((TIMSoundElem) elem).assignUuid();
            } else if (elem instanceof TIMVideoElem) {
                ((TIMVideoElem) elem).assignUuids();
            }
        }
        TIMMessage received = null;
        boolean receiverOnline;
        synchronized (lock) {
            msg.markSent(owner, System.currentTimeMillis() / 1000);
            if (!onlineOnly) {
                Store own = store(owner, type, peer, true);
                if (!own.messages.contains(msg)) {
                    own.messages.add(msg);
                }
                msg.attach(owner, new TIMConversation(type, peer, owner));
                touch(owner, own);
            }
            receiverOnline = peer.equals(TIMManager.getInstance().getLoginUser());
            if (type == TIMConversationType.C2C && !peer.equals(owner) && (!onlineOnly || receiverOnline)) {
                received = msg.copyForReceiver();
                received.attach(peer, new TIMConversation(TIMConversationType.C2C, owner, peer));
                if (!onlineOnly) {
                    Store theirs = store(peer, TIMConversationType.C2C, owner, true);
                    theirs.messages.add(received);
                    touch(peer, theirs);
                }
            }
        }
        if (received != null && receiverOnline) {
            TIMManager.getInstance().dispatchNewMessages(Collections.singletonList(received));
        }
    }

    static List<TIMMessage> history(String owner, TIMConversationType type, String peer, int count,
                                    TIMMessage last) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (lock) {
            Store store = store(owner, type, peer, false);
            if (store == null) {
                return result;
            }
            List<TIMMessage> messages = store.messages;
            int end = messages.size();
            if (last != null) {
                int index = messages.indexOf(last);
                if (index < 0) {
                    index = 0;
                    while (index < messages.size() && olderThan(messages.get(index), last)) {
                        index++;
                    }
                }
                end = index;
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        return result;
    }

    private static boolean olderThan(TIMMessage a, TIMMessage b) {
        return a.timestamp() < b.timestamp() || (a.timestamp() == b.timestamp() && a.getSeq() < b.getSeq());
    }

    static long unread(String owner, TIMConversationType type, String peer) {
        synchronized (lock) {
            Store store = store(owner, type, peer, false);
            long n = 0;
            if (store != null) {
                for (TIMMessage m : store.messages) {
                    if (!m.isSelf() && !m.isRead()) {
                        n++;
                    }
                }
            }
            return n;
        }
    }

    /** Owner reads everything from peer; peer's copies turn peer-read and peer gets a receipt. */
    static void markRead(String owner, TIMConversationType type, String peer) {
        long readUpTo = 0;
        boolean changed = false;
        synchronized (lock) {
            Store store = store(owner, type, peer, false);
            if (store == null) {
                return;
            }
            for (TIMMessage m : store.messages) {
                if (!m.isSelf()) {
                    if (!m.isRead()) {
                        m.setRead(true);
                        changed = true;
                    }
                    readUpTo = Math.max(readUpTo, m.timestamp());
                }
            }
            if (type != TIMConversationType.C2C || readUpTo == 0) {
                return;
            }
            Store theirs = store(peer, TIMConversationType.C2C, owner, false);
            if (theirs != null) {
                for (TIMMessage m : theirs.messages) {
                    if (m.isSelf() && m.timestamp() <= readUpTo && !m.isPeerReaded()) {
                        m.setPeerReaded(true);
                        changed = true;
                    }
                }
            }
        }
        if (changed && peer.equals(TIMManager.getInstance().getLoginUser())) {
            TIMManager.getInstance().dispatchReceipts(Collections.singletonList(
                    new TIMMessageReceipt(new TIMConversation(TIMConversationType.C2C, owner, peer), readUpTo)));
        }
    }

    static void clear(String owner, TIMConversationType type, String peer) {
        synchronized (lock) {
            Store store = store(owner, type, peer, false);
            if (store != null) {
                store.messages.clear();
            }
        }
    }

    static boolean removeMessage(TIMMessage msg) {
        synchronized (lock) {
            if (msg.owner == null) {
                return false;
            }
            TIMConversation conversation = msg.getConversation();
            Store store = store(msg.owner, conversation.getType(), conversation.getPeer(), false);
            return store != null && store.messages.remove(msg);
        }
    }

    static void setDraft(String owner, TIMConversationType type, String peer, TIMMessageDraft draft) {
        synchronized (lock) {
            Store store = store(owner, type, peer, draft != null);
            if (store != null) {
                store.draft = draft;
            }
        }
    }

    static TIMMessageDraft getDraft(String owner, TIMConversationType type, String peer) {
        synchronized (lock) {
            Store store = store(owner, type, peer, false);
            return store == null ? null : store.draft;
        }
    }

    static List<TIMMessage> find(String owner, TIMConversationType type, String peer,
                                 List<TIMMessageLocator> locators) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (lock) {
            Store store = store(owner, type, peer, false);
            if (store == null || locators == null) {
                return result;
            }
            for (TIMMessageLocator locator : locators) {
                for (TIMMessage m : store.messages) {
                    if (locator.matches(m)) {
                        result.add(m);
                        break;
                    }
                }
            }
        }
        return result;
    }

    static List<TIMConversation> conversations(String owner) {
        List<TIMConversation> result = new ArrayList<>();
        synchronized (lock) {
            LinkedHashMap<String, Store> conversations = stores.get(owner);
            if (conversations != null) {
                for (Store store : conversations.values()) {
                    result.add(0, new TIMConversation(store.type, store.peer, owner));
                }
            }
        }
        return result;
    }

    // --- saved logins (the service's login tickets), kept across restarts ---

    private static final String TICKETS = "tim_local_server_logins";

    private static SharedPreferences tickets() {
        return preferences(TICKETS);
    }

    private static SharedPreferences preferences(String name) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Context context = (Context) activityThread.getMethod("currentApplication").invoke(null);
            return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Records that identifier logged in (called on a successful TIMManager.login). */
    static void saveLogin(String identifier) {
        SharedPreferences prefs = tickets();
        if (prefs != null) {
            prefs.edit().putLong(identifier, System.currentTimeMillis()).apply();
        }
    }

    /** True when identifier has logged in on this install and its login was not dropped since. */
    public static boolean hasSavedLogin(String identifier) {
        SharedPreferences prefs = tickets();
        return identifier != null && prefs != null && prefs.contains(identifier);
    }

    /** Drops identifier's saved login. */
    public static void dropSavedLogin(String identifier) {
        SharedPreferences prefs = tickets();
        if (identifier != null && prefs != null) {
            prefs.edit().remove(identifier).apply();
        }
    }

    // --- main-thread answers ---

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static <T> void answer(final TIMValueCallBack<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    static void answer(final TIMValueCallBack<?> callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    /** code 0 is success. */
    static void answer(final TIMCallBack callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
