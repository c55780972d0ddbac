/** Stand-in for the live video library's TXVodPlayConfig (not served by any registry here): holds the cache settings. */
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;

    /**
     * Kept but never read: nothing is cached here.
     */
    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int max) {
        maxCacheItems = max;
    }
}
