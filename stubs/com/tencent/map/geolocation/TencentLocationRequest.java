/** Stand-in for the location library's TencentLocationRequest (not served by any registry here). */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    /** Milliseconds between retries while no position is known. */
    private long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() {
        return interval;
    }
}
