/** Stand-in for the AndroidVideoCache library's HttpProxyCacheServer (not served by any registry here): no local caching proxy; a video is played straight from its own address. */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    /**
     * Unlike the real constructor, this one starts no local proxy server.
     */
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
