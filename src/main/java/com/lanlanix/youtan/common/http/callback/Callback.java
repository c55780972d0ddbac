/*
 * Hooks a request reports to. onBefore gets the built request before it is handed on,
 * parseNetworkResponse turns a Response into T, and onResponse or onError receive the outcome.
 * Every method gets the request's id, so one callback can serve several calls.
 */
package com.lanlanix.youtan.common.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request's callback: parseNetworkResponse runs on the network thread, the others on the main
 * thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, long id) {
    }

    public void onAfter(long id) {
    }

    /** Upload progress, 0..1 of total bytes. */
    public void inProgress(float progress, long total, long id) {
    }

    /** Whether the response counts as a success; by default a 2xx status. */
    public boolean validateReponse(Response response, long id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, long id) throws Exception;

    public abstract void onError(Call call, Exception e, long id);

    public abstract void onResponse(T response, long id);

    /**
     * A no-op callback whose parse yields null, for callers that need a Callback but ignore the
     * result.
     */
    public static final Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, long id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, long id) {
        }

        @Override
        public void onResponse(Object response, long id) {
        }
    };
}
