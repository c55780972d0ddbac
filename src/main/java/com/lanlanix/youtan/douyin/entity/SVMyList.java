/*
 * Data holder for a reply listing video entries, each with user_id, page, id, img_url, praise
 * counts, gift_img and a status string. It has only fields with getters and setters and no logic.
 */
package com.lanlanix.youtan.douyin.entity;

import java.util.List;

/** A page of one user's own short videos with their review status ("0" waiting, "1" passed, "2" refused). */
public class SVMyList {
    private int errno;
    private String content;
    /**
     * This is null when the reply has no list. If unset, errno reads as 0.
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

    public static class DataBean {
        /**
         * user_id and page are repeated on each entry rather than held once on the reply.
         */
        private String user_id;
        private String page;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        /**
         * These fields are declared after the first accessors. Field order inside the class has no
         * effect on how they are read or written.
         */
        private String id;
        private String img_url;
        private String praise;
        private String praise_xhn;
        private String gift_img;
        /**
         * status is a String, so checks against it must use equals rather than ==, and a null
         * status matches no value.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getPraise_xhn() {
            return praise_xhn;
        }

        public void setPraise_xhn(String praise_xhn) {
            this.praise_xhn = praise_xhn;
        }

        public String getGift_img() {
            return gift_img;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
