/** Stand-in for the OCR library's HTTP request WeReq (not served by any registry here): there is no OCR server, so each request fails as without a network. */
package com.webank.mbank.wehttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class WeReq {
    public static final int ERR_NETWORK = -1;

    private final String path;

    private WeReq(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public interface WeCallback<T> {
        void onStart(WeReq req);

        void onSuccess(WeReq req, T result);

        void onFailed(WeReq req, int type, int code, String msg, IOException e);

        void onFinish();
    }

    /** Runs the callback for a request that could not reach its server. */
    public static <T> void fail(String path, final WeCallback<T> callback) {
        if (callback == null) return;
        final WeReq req = new WeReq(path);
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onStart(req);
            callback.onFailed(req, ERR_NETWORK, 0, "no network", new IOException("no OCR server reachable"));
            callback.onFinish();
        });
    }
}
