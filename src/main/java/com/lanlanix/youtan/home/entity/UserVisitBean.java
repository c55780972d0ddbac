/*
 * Holds one server reply listing the users who visited the current user's page. errno and content
 * describe the outcome, and data holds one DataBean per visitor. Callers check isSuccess before
 * reading data, and a DataBean's follow() turns the raw isFollow flag into a boolean.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** Users who visited one's page; isFollow is "Y" when followed back. */
public class UserVisitBean {
    private int errno;
    private String content;
    private List<DataBean> data;
    /**
     * Success means errno is exactly 0; any other code, negative ones included, counts as a
     * failure.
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
        private String userid;
        private String nickname;
        private String headpho;
        private String isFollow;
        /**
         * Only the exact string "Y" counts as followed; null, "N", "y" or any other value give
         * false.
         */
        public boolean follow() {
            return "Y".equals(isFollow);
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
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

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }
    }
}
