/*
 * Template for one HTTP request. The constructor fills a Request.Builder with url, tag and
 * headers. generateRequest later builds the body, lets it be wrapped for the callback, and has the
 * subclass finish the builder with its method.
 */
package com.lanlanix.youtan.common.http.request;

import com.lanlanix.youtan.common.http.callback.Callback;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request being built: url, tag, parameters and headers; the subclass gives the body and method.
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected long id;

    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, long id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
        // Checked after the fields are set but before the builder uses the url, so no RequestCall
        // can exist for a request without a url.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        // The url string must parse as an http or https url, or OkHttp's builder throws.
        builder.url(url).tag(tag);
        appendHeaders();
    }

    protected abstract RequestBody buildRequestBody();

    /**
     * Passes the body through unchanged; a subclass may replace it, as the form request does to
     * report upload progress.
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody, final Callback callback) {
        return requestBody;
    }

    protected abstract Request buildRequest(RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest(Callback callback) {
        // Order matters: the wrap sees the finished body, and buildRequest receives whatever the
        // wrap returned.
        RequestBody requestBody = buildRequestBody();
        RequestBody wrappedRequestBody = wrapRequestBody(requestBody, callback);
        return buildRequest(wrappedRequestBody);
    }

    protected void appendHeaders() {
        Headers.Builder headerBuilder = new Headers.Builder();
        // With no headers, headers() is never called on the builder, so it keeps none.
        if (headers == null || headers.isEmpty()) {
            return;
        }
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            // A null header value is sent as an empty string.
            headerBuilder.add(key, value == null ? "" : value);
        }
        builder.headers(headerBuilder.build());
    }

    public long getId() {
        return id;
    }
}
