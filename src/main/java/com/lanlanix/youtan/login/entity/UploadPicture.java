/*
 * No field is checked or derived here: errno, content and name sit at the top level, and every
 * getter returns what was set, the data list included as the same object.
 */
package com.lanlanix.youtan.login.entity;

import java.util.List;

/** Answer of the picture upload: the stored sizes of the picture (or the third-party head and token), and the chosen name. */
public class UploadPicture {
    private int errno;
    private String content;
    /**
     * A top-level value, separate from any entry in data.
     */
    private String name;
    /**
     * Null until setData is called.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An entry may fill only some fields: the picture urls for an upload, or token, id and thirdId
     * otherwise, so fields that were not set stay null.
     */
    public static class DataBean {
        private String small_url;
        /**
         * The field keeps the spelling midle_url; if the bean is filled by field name, renaming it
         * would change the key it is read from.
         */
        private String midle_url;
        private String large_url;
        private String token;
        private String id;
        private String thirdId;

        public String getSmall_url() {
            return small_url;
        }

        public void setSmall_url(String small_url) {
            this.small_url = small_url;
        }

        public String getMidle_url() {
            return midle_url;
        }

        public void setMidle_url(String midle_url) {
            this.midle_url = midle_url;
        }

        public String getLarge_url() {
            return large_url;
        }

        public void setLarge_url(String large_url) {
            this.large_url = large_url;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThirdId() {
            return thirdId;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }
    }
}
