/*
 * Request for methods other than GET and POST. The body is either given directly or made from the
 * text content, and buildRequest picks the OkHttp call that matches the method name.
 */
package com.lanlanix.youtan.common.http.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A request with another method (HEAD, PUT, DELETE, PATCH), with a body or text content. */
public class OtherRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private RequestBody requestBody;
    private final String method;
    private final String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, long id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // A given body wins over content; when both are null the request has no body.
        if (requestBody == null && content != null) {
            requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        return requestBody;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // HEAD never sends a body, even when one was given.
        if ("HEAD".equals(method)) {
            return builder.head().build();
        }
        // A bodiless DELETE goes through delete(). Otherwise the method string and body are passed
        // on as they are, and OkHttp rejects a null body for methods such as PUT or PATCH.
        if ("DELETE".equals(method) && requestBody == null) {
            return builder.delete().build();
        }
        return builder.method(method, requestBody).build();
    }
}
