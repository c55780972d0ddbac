/*
 * Builds a GET call. The collected parameters are encoded into the url's query string. A
 * GetRequest is then made from the url, tag, parameters, headers and id, and turned into a
 * RequestCall.
 */
package com.lanlanix.youtan.common.http.builder;

import android.net.Uri;

import com.lanlanix.youtan.common.http.request.GetRequest;
import com.lanlanix.youtan.common.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GET request; its parameters go into the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        // The url field itself is rewritten, so from here on the query is part of the url.
        if (params != null) {
            url = appendParams(url, params);
        }
        return new GetRequest(url, tag, params, headers, id).build();
    }

    protected String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // A LinkedHashMap keeps the pairs in the order they were added, and that order becomes the
        // query order.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
