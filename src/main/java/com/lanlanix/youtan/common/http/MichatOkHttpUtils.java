/*
 * Wraps one shared OkHttpClient as a lazily created singleton and pairs it with an executor that
 * posts to the main looper. execute enqueues the call on OkHttp's threads. Each outcome (a network
 * failure, a cancellation, a response the callback rejects, an exception, or a parsed result)
 * becomes exactly one onError or onResponse on the main thread, each followed by onAfter.
 * cancelTag cancels every queued or running call whose request tag equals the given one.
 */
package com.lanlanix.youtan.common.http;

import android.os.Handler;
import android.os.Looper;

import com.lanlanix.youtan.common.http.builder.GetBuilder;
import com.lanlanix.youtan.common.http.builder.PostFormBuilder;
import com.lanlanix.youtan.common.http.callback.Callback;
import com.lanlanix.youtan.common.http.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The app's HTTP client (OkHttp 3): get() and post() start request builders; execute sends a
 * built call and hands the parsed answer or the error to the callback on the main thread.
 */
public class MichatOkHttpUtils {
    /**
     * 10 seconds; used for the connect, read and write timeouts when no client is supplied.
     */
    public static final long DEFAULT_MILLISECONDS = 10_000L;

    /**
     * volatile so that the double-checked locking in initClient hands other threads a fully built
     * instance.
     */
    private static volatile MichatOkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Executor platform;

    /**
     * A null client gets a default client with the 10-second timeouts. The Handler is bound to the
     * main looper explicitly, so the constructor can run on any thread.
     */
    public MichatOkHttpUtils(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        } else {
            mOkHttpClient = okHttpClient;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        platform = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public static MichatOkHttpUtils initClient(OkHttpClient okHttpClient) {
        // Only the first call's client counts. Once the instance exists, later arguments are
        // ignored, including the null passed by getInstance.
        if (mInstance == null) {
            synchronized (MichatOkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new MichatOkHttpUtils(okHttpClient);
                }
            }
        }
        return mInstance;
    }

    public static MichatOkHttpUtils getInstance() {
        // If nothing has been set up yet, this creates the instance with the default client.
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Runs callbacks on the main thread. */
    public Executor getPlatform() {
        return platform;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    @SuppressWarnings("unchecked")
    public void execute(final RequestCall requestCall, Callback callback) {
        // A null callback is replaced by CALLBACK_DEFAULT, so the result paths below never check
        // for null.
        if (callback == null) {
            callback = Callback.CALLBACK_DEFAULT;
        }
        final Callback finalCallback = callback;
        // The request id is read once and passed to every callback, so the caller can match each
        // answer to its request.
        final long id = requestCall.getOkHttpRequest().getId();

        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its response arrived is still reported as an error,
                    // not as a success.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    // validateReponse decides what counts as success. A rejection is reported as
                    // an IOException that carries the HTTP status code.
                    if (!finalCallback.validateReponse(response, id)) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        return;
                    }
                    // Parsing runs on OkHttp's thread; only the delivery of the result is posted
                    // to the main thread.
                    Object o = finalCallback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, finalCallback, id);
                } catch (Exception e) {
                    // Any exception from validation or parsing becomes onError, just like a
                    // network failure.
                    sendFailResultCallback(call, e, finalCallback, id);
                } finally {
                    // The body is closed in every case, including after parseNetworkResponse, so a
                    // parser must finish reading it before it returns.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final long id) {
        platform.execute(new Runnable() {
            @Override
            public void run() {
                // onAfter always follows onError, so cleanup placed there runs on both paths.
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void sendSuccessResultCallback(final Object object, final Callback callback, final long id) {
        platform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }

    /**
     * Matches by calling equals on the given tag, so tag must not be null.
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        // Running calls are checked too, so a request already in flight is cancelled, and execute
        // then reports it through onError.
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
