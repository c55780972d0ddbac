/*
 * Hands the whole response body back as a string, which reads and closes the body so it cannot be
 * read again.
 */
package com.lanlanix.youtan.common.http.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String>
{
    @Override
    public String parseNetworkResponse(Response response, long id) throws IOException
    {
        return response.body().string();
    }
}
