/*
 * Holds a reply of errno, content and a list of banner entries. Every entry field is a string:
 * type, gift name, number, image, the sender's and receiver's nicknames, and a single nickname.
 * Nothing here ties which fields are filled to type, so code reading an entry has to handle any of
 * them being null.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** Entries of the floating gift/news banner. */
public class GiftFloatBean {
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
        /**
         * A string whose values are not named here; code that branches on it has to compare
         * strings.
         */
        private String type;
        private String gift_name;
        /**
         * A string, so a count needs a parse before any arithmetic.
         */
        private String number;
        private String img_url;
        private String from_nickname;
        private String to_nickname;
        /**
         * Sits next to from_nickname and to_nickname; the class does not say which entries use one
         * name and which use two.
         */
        private String nickname;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getFrom_nickname() {
            return from_nickname;
        }

        public void setFrom_nickname(String from_nickname) {
            this.from_nickname = from_nickname;
        }

        public String getTo_nickname() {
            return to_nickname;
        }

        public void setTo_nickname(String to_nickname) {
            this.to_nickname = to_nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
