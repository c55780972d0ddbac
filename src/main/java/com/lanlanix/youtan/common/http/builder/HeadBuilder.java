/*
 * Reuses GetBuilder's url, tag, params, headers and id but builds a HEAD request with no body.
 */
package com.lanlanix.youtan.common.http.builder;

import com.lanlanix.youtan.common.http.request.OtherRequest;
import com.lanlanix.youtan.common.http.request.RequestCall;

import okhttp3.RequestBody;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest((RequestBody) null, (String) null, "HEAD", url, tag, params, headers, id).build();
    }

}
