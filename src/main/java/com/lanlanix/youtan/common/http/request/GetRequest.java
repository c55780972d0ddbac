/*
 * GET form of OkHttpRequest: no body is made, and the shared Request.Builder is finished with
 * get().
 */
package com.lanlanix.youtan.common.http.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/** A GET request (parameters already in the url). */
public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, long id) {
        super(url, tag, params, headers, id);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.get().build();
    }
}
