/*
 * Holds a reply of errno, content and a data object with a list of medal ranks. Each rank has a
 * medal name, an int image and a userList of members. Each member has an id, a nickname, an img
 * string and a medal_name of its own, so a member still carries a rank name after being taken out
 * of its list. Every list stays null until set.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** A man's harem ranks: each rank with its members (the picture resource is set by the screen). */
public class ManHonorsBean {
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
        private List<MedalBean> medal;

        public List<MedalBean> getMedal() {
            return medal;
        }

        public void setMedal(List<MedalBean> medal) {
            this.medal = medal;
        }

        public static class MedalBean {
            private String medal_name;
            /**
             * An int, unlike the string img of each member; it stays 0 until setImage is called.
             */
            private int image;
            /**
             * Null until set, so a rank without members needs a null check before iterating.
             */
            private List<UserListBean> userList;

            public String getMedal_name() {
                return medal_name;
            }

            public void setMedal_name(String medal_name) {
                this.medal_name = medal_name;
            }

            public int getImage() {
                return image;
            }

            public void setImage(int image) {
                this.image = image;
            }

            public List<UserListBean> getUserList() {
                return userList;
            }

            public void setUserList(List<UserListBean> userList) {
                this.userList = userList;
            }

            public static class UserListBean {
                private String user_id;
                private String nickname;
                private String img;
                /**
                 * Repeats the rank's medal_name on each member; nothing here keeps the two in
                 * step.
                 */
                private String medal_name;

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

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getMedal_name() {
                    return medal_name;
                }

                public void setMedal_name(String medal_name) {
                    this.medal_name = medal_name;
                }
            }
        }
    }
}
