/**
 * Stand-in for the location library's TencentLocationManager (not served by any registry here).
 * There is no positioning service: the position is the one set on the device in the
 * SharedPreferences file {@value #PREFS} (keys "latitude", "longitude" as strings or floats, and
 * optional "accuracy", "address", "name"). While it is not set, listeners get ERROR_NETWORK,
 * retried at the request's interval until removeUpdates.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    public static final String PREFS = "device_location";

    private static TencentLocationManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> pending = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new TencentLocationManager(context);
        return instance;
    }

    /** Returns 0: the listener is registered; the first answer follows on the main thread. */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        if (listener == null) return 2;
        removeUpdates(listener);
        Runnable fix = new Runnable() {
            @Override
            public void run() {
                if (pending.get(listener) != this) return;
                Fix f = read();
                if (f != null) {
                    listener.onLocationChanged(f, TencentLocation.ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(null, TencentLocation.ERROR_NETWORK, "no position set on this device");
                }
                if (pending.get(listener) == this) {
                    main.postDelayed(this, request == null ? 10000 : Math.max(1000, request.getInterval()));
                }
            }
        };
        pending.put(listener, fix);
        main.post(fix);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable r = pending.remove(listener);
        if (r != null) main.removeCallbacks(r);
    }

    /**
     * Unlike the library, which finds the device's position itself, this only reads the stored
     * values. A missing or unparsable latitude or longitude gives null, so the listener hears
     * ERROR_NETWORK, and a missing accuracy becomes 30.
     */
    private Fix read() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Double lat = number(sp, "latitude");
        Double lng = number(sp, "longitude");
        if (lat == null || lng == null) return null;
        Double acc = number(sp, "accuracy");
        return new Fix(lat, lng, acc == null ? 30f : acc.floatValue(),
                sp.getString("address", ""), sp.getString("name", ""));
    }

    private static Double number(SharedPreferences sp, String key) {
        Object v = sp.getAll().get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static class Fix implements TencentLocation {
        private final double lat;
        private final double lng;
        private final float accuracy;
        private final String address;
        private final String name;

        Fix(double lat, double lng, float accuracy, String address, String name) {
            this.lat = lat;
            this.lng = lng;
            this.accuracy = accuracy;
            this.address = address;
            this.name = name;
        }

        public double getLatitude() {
            return lat;
        }

        public double getLongitude() {
            return lng;
        }

        public float getAccuracy() {
            return accuracy;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }
    }
}
