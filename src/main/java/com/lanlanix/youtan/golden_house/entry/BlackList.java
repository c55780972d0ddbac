/*
 * Maps a server reply into a status code, a message and a list of DataBean rows, each holding a
 * record id, a target user id, a name, a head image and a time, all as strings. It is a plain
 * mutable bean with getters and setters, so a JSON mapper can fill it by field name, and the
 * fields keep the server's snake_case names.
 */
package com.lanlanix.youtan.golden_house.entry;

import java.util.List;

/** Girls put into the black house. */
public class BlackList {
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
        private String id;
        private String to_user_id;
        private String girl_name;
        private String girl_head;
        /**
         * Kept as the raw string from the reply; no date parsing happens here.
         */
        private String black_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public String getGirl_name() {
            return girl_name;
        }

        public void setGirl_name(String girl_name) {
            this.girl_name = girl_name;
        }

        public String getGirl_head() {
            return girl_head;
        }

        public void setGirl_head(String girl_head) {
            this.girl_head = girl_head;
        }

        public String getBlack_time() {
            return black_time;
        }

        public void setBlack_time(String black_time) {
            this.black_time = black_time;
        }
    }
}
