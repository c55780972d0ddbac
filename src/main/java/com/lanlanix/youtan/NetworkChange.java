/*
 * Turns connectivity broadcasts into a small state code and reports only real changes. getInstance
 * builds the one receiver and registers it for CONNECTIVITY_ACTION. Each broadcast reaches
 * onReceive, which asks currentState for the active network's type and compares it with the last
 * state seen. When the state differs, every listener added with setOnNetWorkChange is called, and
 * then an event saying whether the device is connected goes out on EventBus.
 */
package com.lanlanix.youtan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.event.NetworkStateEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the connection: on each change the listeners get the new state (one of WIFI, MOBILE,
 * NONE, MOBILE_WAP, passed along with the four codes to compare it with) and a
 * NetworkStateEvent goes out on EventBus.
 */
public class NetworkChange extends BroadcastReceiver {

    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE_WAP = 3;

    /** Told the new connection state. */
    public interface OnNetWorkChange {
        void onChange(int wifi, int mobile, int none, int mobile_wap, int state);
    }

    private static NetworkChange instance;
    private final List<OnNetWorkChange> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts at -1, which no state code equals, so the first broadcast received always notifies.
     */
    private int lastState = -1;

    /**
     * The receiver is registered only on the call that creates the instance, so the first call
     * must come after MiChatApplication.onCreate has set the application instance.
     */
    public static synchronized NetworkChange getInstance() {
        if (instance == null) {
            instance = new NetworkChange();
            Context context = MiChatApplication.getContext();
            if (context != null) {
                context.registerReceiver(instance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        return instance;
    }

    public void setOnNetWorkChange(OnNetWorkChange listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void delOnNetWorkChange(OnNetWorkChange listener) {
        listeners.remove(listener);
    }

    private static int currentState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing network, or one not yet fully connected, counts as NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        String extra = info.getExtraInfo();
        // A non-wifi connection whose extra info contains "wap" in any letter case is MOBILE_WAP.
        // Every other connected non-wifi type, not only cellular, ends as MOBILE.
        if (extra != null && extra.toLowerCase().contains("wap")) {
            return NETWORK_MOBILE_WAP;
        }
        return NETWORK_MOBILE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int state = currentState(context);
        if (state == lastState) {
            return;
        }
        lastState = state;
        for (OnNetWorkChange listener : listeners) {
            listener.onChange(NETWORK_WIFI, NETWORK_MOBILE, NETWORK_NONE, NETWORK_MOBILE_WAP, state);
        }
        // The event carries only connected or not, so a switch from WIFI to MOBILE posts true
        // again.
        EventBus.getDefault().post(new NetworkStateEvent(state != NETWORK_NONE));
    }
}
