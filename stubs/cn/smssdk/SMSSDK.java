/**
 * Stand-in for the SMS library's SMSSDK (not served by any registry here). No SMS leaves the
 * device: getVerificationCode makes a random code and records it for the number, where a test
 * (or a local backend stand-in) reads it with {@link #getSentCode}; submitVerificationCode checks
 * the typed code against it. Results reach the registered handlers as afterEvent.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final List<EventHandler> HANDLERS = new ArrayList<>();
    private static final Map<String, String> SENT = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) HANDLERS.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        HANDLERS.clear();
    }

    private static String key(String country, String phone) {
        return (country == null ? "" : country.trim()) + ":" + (phone == null ? "" : phone.trim());
    }

    public static void getVerificationCode(String country, String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            fire(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("phone number is empty"));
            return;
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        synchronized (SMSSDK.class) {
            SENT.put(key(country, phone), code);
        }
        // false: the code went out as a text message (not verified "smartly" without one).
        fire(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (SMSSDK.class) {
            sent = SENT.get(key(country, phone));
        }
        if (sent != null && code != null && sent.equals(code.trim())) {
            synchronized (SMSSDK.class) {
                SENT.remove(key(country, phone));
            }
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalStateException("verification code is wrong"));
        }
    }

    /** The code last sent to this number on this device, or null. */
    public static synchronized String getSentCode(String country, String phone) {
        return SENT.get(key(country, phone));
    }

    private static void fire(final int event, final int result, final Object data) {
        final List<EventHandler> hs;
        synchronized (SMSSDK.class) {
            hs = new ArrayList<>(HANDLERS);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler h : hs) {
                h.afterEvent(event, result, data);
            }
        });
    }
}
