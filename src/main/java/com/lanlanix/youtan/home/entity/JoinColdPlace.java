/*
 * Carries only errno and content, with no data part and no success helper, so callers read errno
 * themselves to judge the result.
 */
package com.lanlanix.youtan.home.entity;

/** Answer of sending a concubine to the cold palace. */
public class JoinColdPlace {
    private int errno;
    private String content;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
