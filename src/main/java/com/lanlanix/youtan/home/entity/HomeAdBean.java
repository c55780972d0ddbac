/*
 * Holds a reply of errno, content and a list of entries, each pairing an image string with a jump
 * target string and a height string.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** Banner pictures and where they lead. */
public class HomeAdBean {
    private int errno;
    private String content;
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

    public static class DataBean {
        private String ad_img_url;
        /**
         * A plain string; nothing here checks what it points to.
         */
        private String jump_url;
        /** The banner's height in the list; empty for the small banner. */
        private String height;

        public String getAd_img_url() {
            return ad_img_url;
        }

        public void setAd_img_url(String ad_img_url) {
            this.ad_img_url = ad_img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        /**
         * height has a getter but no setter, so it can only be filled by code that writes the
         * field directly, such as a reflection-based parser.
         */
        public String getHeight() {
            return height;
        }
    }
}
