/*
 * Holds only an errno status and a content text, with getters and setters and no other logic. If
 * unset, errno reads as 0 and content as null.
 */
package com.lanlanix.youtan.douyin.entity;

/** Plain reply of the calls that only report success: errno 0 means done, content carries the message. */
public class SResult {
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
