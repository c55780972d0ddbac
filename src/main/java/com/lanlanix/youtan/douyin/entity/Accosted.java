/*
 * Data holder for a reply whose data.list holds greeting entries, each with a sender nickname,
 * headpho, text, time and two image strings. It has only fields with getters and setters.
 * SVAccostedActivity reads data.data.list from it and treats null at any level as an empty list.
 */
package com.lanlanix.youtan.douyin.entity;

import java.util.List;

/** Greetings received on one's videos. */
public class Accosted {
    /**
     * errno and content are carried here, but SVAccostedActivity reads neither of them. An unset
     * errno reads as 0.
     */
    private int errno;
    private String content;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field is a String and stays null when not filled. time is kept as text, and
         * nothing here parses or checks it.
         */
        public static class ListBean {
            private String nickname;
            private String headpho;
            private String content;
            private String time;
            /**
             * img_url and gift_img are separate image strings, and either may be null on its own.
             */
            private String img_url;
            private String gift_img;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadpho() {
                return headpho;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getGift_img() {
                return gift_img;
            }

            public void setGift_img(String gift_img) {
                this.gift_img = gift_img;
            }
        }
    }
}
