/*
 * Process-wide Observable created lazily with double-checked locking on a volatile field;
 * onRefresh notifies every observer with a null argument.
 */
package com.lanlanix.youtan.impush.imevent;

import java.util.Observable;

/**
 * Tells observers that the conversation data should be reloaded (after a sync with the server).
 */
public class RefreshEvent extends Observable {

    private static volatile RefreshEvent instance;

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new RefreshEvent();
                }
            }
        }
        return instance;
    }

    public void onRefresh() {
        // setChanged must come first or no observer is called.
        setChanged();
        notifyObservers();
    }
}
