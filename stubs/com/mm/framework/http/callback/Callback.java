package com.mm.framework.http.callback;

import okhttp3.Response;

/**
 * Stand-in for the mm framework's http Callback (not served by any registry here): turns an
 * OkHttp response into the result type T.
 */
public abstract class Callback<T> {

    /**
     * Only the parsing step is declared in this stub; the framework's Callback also declares
     * abstract onError and onResponse hooks that are called with the failure or the parsed result.
     */
    public abstract T parseNetworkResponse(Response response, long id) throws Exception;
}
