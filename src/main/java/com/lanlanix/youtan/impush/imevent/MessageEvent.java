/*
 * Bridges the messaging SDK callback to java.util.Observable: the single instance registers itself
 * with TIMManager on creation, then each SDK batch is split and every message goes to observers as
 * the notify argument. clear() notifies with a null argument, so observers must read null as a
 * reload.
 */
package com.lanlanix.youtan.impush.imevent;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * New messages, received from the messaging server or sent by this app, handed on to the
 * observers (one notification per message).
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static volatile MessageEvent instance;

    private MessageEvent() {
        // Registration happens here, so no SDK messages reach observers until getInstance() has
        // been called once.
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        if (list != null) {
            for (TIMMessage item : list) {
                onNewMessage(item);
            }
        }
        return false;
    }

    /** Tells the observers about one message. */
    public void onNewMessage(TIMMessage message) {
        // Without setChanged first, Observable.notifyObservers delivers nothing; observers run on
        // the calling thread.
        setChanged();
        notifyObservers(message);
    }

    /** Tells the observers to reload (no message). */
    public void clear() {
        setChanged();
        notifyObservers();
    }
}
