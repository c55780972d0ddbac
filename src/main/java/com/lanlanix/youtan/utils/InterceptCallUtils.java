/*
 * Holds a single remembered call in static fields; every method is synchronized on the class, so
 * reads and writes from different threads see one whole record. A callId of 0 means there is no
 * call, and saveData with zeros resets the record.
 */
package com.lanlanix.youtan.utils;

import android.util.Log;

/**
 * Remembers the last incoming call (its type, arrival time, call id, caller and caller info)
 * while the app may be in the background; a hang-up message (filter 131) clears it with
 * saveData(0, 0, 0, "", ""). When the app comes back to the front, showAcceptActivity drops a
 * call that rang longer ago than a call can ring.
 */
public class InterceptCallUtils {

    private static final String TAG = "InterceptCallUtils";
    /** How long an unanswered call rings. */
    public static final long RING_MILLIS = 60 * 1000L;

    /**
     * The values from the last saveData call; the strings are never null.
     */
    private static int callType;
    private static long time;
    private static long callId;
    private static String sponsorId = "";
    private static String userInfo = "";

    /**
     * timeMillis is compared with System.currentTimeMillis, so it must be wall-clock milliseconds.
     */
    public static synchronized void saveData(int type, long timeMillis, long id, String sponsor, String info) {
        callType = type;
        time = timeMillis;
        callId = id;
        sponsorId = sponsor == null ? "" : sponsor;
        userInfo = info == null ? "" : info;
    }

    /** A call is still ringing: saved, not hung up and not older than RING_MILLIS. */
    public static synchronized boolean hasPendingCall() {
        // Example: a call saved at T still counts at T+59 s and no longer counts at T+60 s.
        return callId != 0 && System.currentTimeMillis() - time < RING_MILLIS;
    }

    /** Back in front: a call that stopped ringing meanwhile is forgotten. */
    public static synchronized void showAcceptActivity() {
        // Only a call that is saved but has expired is cleared. A call still ringing is kept, and
        // nothing happens when no call is saved.
        if (callId != 0 && !hasPendingCall()) {
            Log.i(TAG, "call " + callId + " from " + sponsorId + " stopped ringing");
            saveData(0, 0, 0, "", "");
        }
    }

    public static synchronized int getCallType() {
        return callType;
    }

    public static synchronized long getCallId() {
        return callId;
    }

    public static synchronized String getSponsorId() {
        return sponsorId;
    }

    public static synchronized String getUserInfo() {
        return userInfo;
    }
}
