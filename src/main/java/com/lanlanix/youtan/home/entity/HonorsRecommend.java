/*
 * Holds a reply of errno, content and a data object that wraps one list, userList, of users with
 * an id, a nickname and headpho. The extra DataBean level means callers reach the users through
 * getData().getUserList(), and either step can return null.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** Users recommended on the honours page. */
public class HonorsRecommend {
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
        /**
         * Null until set, so callers must handle null as well as an empty list.
         */
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class UserListBean {
            /**
             * Spelled user_id here, while ColdBean and FollowRecommendUserBean use userid; each
             * class keeps its own spelling.
             */
            private String user_id;
            private String nickname;
            private String headpho;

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
        }
    }
}
