/*
 * Wraps a gift-list response: an int errno, a content string and a list of DataBean entries, each
 * describing one gift from a sender to a receiver. None of the fields carry @SerializedName, so
 * any name-based mapper must match the exact field names, such as send_user_headpho. All state is
 * private and reached through plain getters and setters, with isSuccess as the only derived value.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

public class HomeGiftListBean {

    /**
     * Starts at -1 rather than 0, so an instance whose errno is never set reports failure from
     * isSuccess.
     */
    private int errno = -1;
    private String content;
    private List<DataBean> data;

    /**
     * Only an errno of exactly 0 counts as success; -1, positive codes and any other value all
     * return false.
     */
    public boolean isSuccess() {
        return errno == 0;
    }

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

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean. It is
     * null until setData is called or a mapper fills it.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One gift record: nickname, user id, gender and head-photo strings for the sender and
     * receiver, the gift's name, image and price as strings, an int count, a separate dump_user_id
     * and a display counter.
     */
    public static class DataBean {

        private String send_nickname;
        private String receive_nickname;
        private String send_userid;
        private String dump_user_id;
        private String receive_userid;
        private String send_user_gender;
        private String receive_user_gender;
        private String send_user_headpho;
        private String receive_user_headpho;
        private String gift_name;
        private String gift_img;
        private String gift_price;
        /**
         * Stays 0 unless set; it is independent of show_number, and nothing here keeps the two in
         * step.
         */
        private int gift_num;
        /**
         * Begins at 1 rather than 0, so a record never given a value through setShow_number
         * reports 1.
         */
        private int show_number = 1;

        public void setDump_user_id(String dump_user_id) {
            this.dump_user_id = dump_user_id;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public int getGift_num() {
            return gift_num;
        }

        public String getDump_user_id() {
            return dump_user_id;
        }

        public String getSend_nickname() {
            return send_nickname;
        }

        public void setSend_nickname(String send_nickname) {
            this.send_nickname = send_nickname;
        }

        public String getSend_userid() {
            return send_userid;
        }

        public void setSend_userid(String send_userid) {
            this.send_userid = send_userid;
        }

        public String getSend_user_gender() {
            return send_user_gender;
        }

        public void setSend_user_gender(String send_user_gender) {
            this.send_user_gender = send_user_gender;
        }

        public String getSend_user_headpho() {
            return send_user_headpho;
        }

        public void setSend_user_headpho(String send_user_headpho) {
            this.send_user_headpho = send_user_headpho;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_img() {
            return gift_img;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

        public String getGift_price() {
            return gift_price;
        }

        public void setGift_price(String gift_price) {
            this.gift_price = gift_price;
        }

        public String getReceive_nickname() {
            return receive_nickname;
        }

        public void setReceive_nickname(String receive_nickname) {
            this.receive_nickname = receive_nickname;
        }

        public String getReceive_userid() {
            return receive_userid;
        }

        public void setReceive_userid(String receive_userid) {
            this.receive_userid = receive_userid;
        }

        public String getReceive_user_gender() {
            return receive_user_gender;
        }

        public void setReceive_user_gender(String receive_user_gender) {
            this.receive_user_gender = receive_user_gender;
        }

        public String getReceive_user_headpho() {
            return receive_user_headpho;
        }

        public void setReceive_user_headpho(String receive_user_headpho) {
            this.receive_user_headpho = receive_user_headpho;
        }

        public int getShow_number() {
            return show_number;
        }

        public void setShow_number(int show_number) {
            this.show_number = show_number;
        }
    }
}
