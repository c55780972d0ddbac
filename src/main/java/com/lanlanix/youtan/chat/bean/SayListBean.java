/*
 * Holds a quick-greeting response: an errno, a content string and a list of DataBean rows, each
 * row carrying its own content text. It has only plain getters and setters with no checks, so any
 * field stays at its default until it is set.
 */
package com.lanlanix.youtan.chat.bean;

import java.util.List;

/** Stored list of quick greetings. */
public class SayListBean {
    private int errno;
    private String content;
    /**
     * Null until setData is called; getData hands back this same list object, and callers should
     * expect null.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One greeting row; its content is null until setContent is called.
     */
    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
