/*
 * Holds a user-search reply: errno and content give the status, and data lists the matching users
 * with profile text and a follow flag. A caller checks isSuccess, then builds one row per
 * DataBean. data may be null even on success, so check it before iterating.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** Users found by a search; follow is "Y" or "N". */
public class SearchResultBean {
    private int errno;
    private String content;
    private List<DataBean> data;
    /**
     * True only when errno is 0; because errno is a primitive int, a reply without it also counts
     * as success.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_id;
        private String nickname;
        private String headpho;
        private String sex;
        /**
         * age is text, so ordering users by age needs parsing first: as strings, "9" sorts after
         * "10".
         */
        private String age;
        private String area;
        private String married;
        private String memotext;
        /**
         * Compare with "Y".equals(follow) so that a null value reads as not followed instead of
         * throwing.
         */
        private String follow;
        /**
         * Returns the same user_id as getUser_id; both names read one field, so they never differ.
         */
        public String getUserId() {
            return user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getMarried() {
            return married;
        }

        public void setMarried(String married) {
            this.married = married;
        }

        public String getMemotext() {
            return memotext;
        }

        public void setMemotext(String memotext) {
            this.memotext = memotext;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }
    }
}
