/*
 * Wraps a photo-list reply: errno and content give the status and message, and data holds the
 * PhotoModel items. data stays null rather than empty when the reply has no list, so callers must
 * null-check before iterating.
 */
package com.lanlanix.youtan.home.entity;

import com.lanlanix.youtan.personal.model.PhotoModel;
import java.util.List;

/** The user's own photos. */
public class MyPhotoBean {
    private int errno;
    private String content;
    private List<PhotoModel> data;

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

    public List<PhotoModel> getData() {
        return data;
    }

    public void setData(List<PhotoModel> data) {
        this.data = data;
    }
}
