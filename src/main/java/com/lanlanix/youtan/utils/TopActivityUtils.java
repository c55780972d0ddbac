/*
 * Lazily creates and returns one shared instance of this otherwise empty class; creation is not
 * synchronized.
 */
package com.lanlanix.youtan.utils;

public class TopActivityUtils {

    public static TopActivityUtils topActivityUtils;

    public static TopActivityUtils getInstance() {
        if (topActivityUtils == null) {
            topActivityUtils = new TopActivityUtils();
        }
        return topActivityUtils;
    }
}
