/*
 * Base of the fluent request builders. Each setter stores one value and returns the builder as its
 * concrete type T, so chained calls keep the subclass methods. Subclasses read the fields in
 * build().
 */
package com.lanlanix.youtan.common.http.builder;

import com.lanlanix.youtan.common.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a request's url, tag, headers, parameters and id; build() makes the RequestCall.
 */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    /**
     * Zero unless id() is called; it travels with the request and is handed to the Callback
     * methods.
     */
    protected long id;

    public T id(long id) {
        this.id = id;
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        // After headers(map), this puts into the caller's own map; otherwise it starts an ordered
        // map of its own.
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
