/*
 * Turns an OkHttpRequest into an OkHttp Call. buildCall generates the Request, letting the
 * callback wrap the body, and picks the shared client or a copy with per-call timeouts. It keeps
 * the Call so cancel() can reach it. execute(callback) builds, calls onBefore and hands itself to
 * MichatOkHttpUtils, while execute() runs on the calling thread.
 */
package com.lanlanix.youtan.common.http.request;

import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, with optional per-call timeouts; execute(callback) sends it.
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    private Request request;
    private Call call;

    /**
     * Timeouts are in milliseconds; zero or less keeps the shared client's setting.
     */
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public Call buildCall(Callback callback) {
        // Each call rebuilds the Request and replaces request and call, so getCall and cancel act
        // on the latest one.
        request = okHttpRequest.generateRequest(callback);
        OkHttpClient client = MichatOkHttpUtils.getInstance().getOkHttpClient();
        // A derived client is made only when some timeout is set. newBuilder copies the shared
        // client's settings, so unset timeouts keep their values; for example, readTimeOut(5000)
        // alone gives a 5 s read timeout with the shared write and connect timeouts.
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        call = client.newCall(request);
        return call;
    }

    public void execute(Callback callback) {
        // Built first, so onBefore receives the final Request and the Call exists before the
        // request is handed on.
        buildCall(callback);
        if (callback != null) {
            callback.onBefore(request, getOkHttpRequest().getId());
        }
        MichatOkHttpUtils.getInstance().execute(this, callback);
    }

    /** Sends the request on the calling thread. */
    public Response execute() throws IOException {
        // No callback is passed, so the upload body is not wrapped for progress.
        buildCall(null);
        return call.execute();
    }

    public Call getCall() {
        return call;
    }

    public Request getRequest() {
        return request;
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
