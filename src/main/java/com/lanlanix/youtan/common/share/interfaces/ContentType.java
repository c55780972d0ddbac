/*
 * Enumerates the four kinds of content a share may carry.
 */
package com.lanlanix.youtan.common.share.interfaces;

public enum ContentType {
    TEXT,

    PICTURE,

    WEBPAG,

    MUSIC,
}
