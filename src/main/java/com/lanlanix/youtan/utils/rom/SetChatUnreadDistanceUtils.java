/*
 * A single shared instance holds the current list adapter, a weak reference to the last date label
 * passed to set, and the number of set calls since the last init. set counts only while an adapter
 * is held. After init(null), reports are ignored and the count stays 0 until an adapter is given
 * again.
 */
package com.lanlanix.youtan.utils.rom;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Keeps, for the open chat, the list adapter and the newest date label a message row has shown,
 * so the chat screen can tell how far the first unread message lies from the bottom. init(null)
 * forgets both when the chat closes.
 */
public class SetChatUnreadDistanceUtils {

    private static final SetChatUnreadDistanceUtils INSTANCE = new SetChatUnreadDistanceUtils();

    private Object adapter;
    private WeakReference<TextView> lastDateView;
    private int shownDates;

    public static SetChatUnreadDistanceUtils getInstace() {
        return INSTANCE;
    }

    /** A new list (or none when the chat closes): the counting starts again. */
    public void init(Object adapter) {
        this.adapter = adapter;
        lastDateView = null;
        shownDates = 0;
    }

    /** A row has bound its date label. */
    public void set(TextView dateView) {
        if (adapter == null || dateView == null) return;
        // Held weakly, so a collected label yields null from getLastDateView while the count still
        // includes it.
        lastDateView = new WeakReference<>(dateView);
        shownDates++;
    }

    public TextView getLastDateView() {
        return lastDateView == null ? null : lastDateView.get();
    }

    public int getShownDates() {
        return shownDates;
    }
}
