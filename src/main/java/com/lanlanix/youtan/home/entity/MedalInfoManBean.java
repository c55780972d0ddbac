/*
 * Holds one medal-wall reply: an errno status with a content message, and a data part that pairs a
 * user summary with the medal groups, each group holding its own medals. A caller reads isSuccess
 * first, then walks data, user_info and each group's list. Any of these can be null when the reply
 * leaves them out, since nothing here fills defaults. Counts such as have_total_num, have_total
 * and medal_total are kept as strings, so a screen that needs numbers must parse them itself.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** The medal wall of a man: who, how many lit, and the medals by group. */
public class MedalInfoManBean {
    private int errno;
    private String content;
    private DataBean data;
    /**
     * True only when errno equals 0. Because errno is a primitive int, a reply that never sets it
     * also reads as success, so check data for null before use.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserInfoBean user_info;
        /**
         * One entry per group, kept in the order the list was built; nothing here sorts it.
         */
        private List<MedalBean> medal;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public List<MedalBean> getMedal() {
            return medal;
        }

        public void setMedal(List<MedalBean> medal) {
            this.medal = medal;
        }

        public static class UserInfoBean {
            private String user_id;
            private String nickname;
            /**
             * The user's medal total, held as text; parse it before comparing or adding, or a
             * value such as "12" will sort before "9".
             */
            private String have_total_num;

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

            public String getHave_total_num() {
                return have_total_num;
            }

            public void setHave_total_num(String have_total_num) {
                this.have_total_num = have_total_num;
            }
        }

        public static class MedalBean {
            private String name;
            /**
             * Text counts for this group; nothing here checks that have_total stays within
             * medal_total or that either one is numeric.
             */
            private String have_total;
            private String medal_total;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHave_total() {
                return have_total;
            }

            public void setHave_total(String have_total) {
                this.have_total = have_total;
            }

            public String getMedal_total() {
                return medal_total;
            }

            public void setMedal_total(String medal_total) {
                this.medal_total = medal_total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private String name;
                private String img;
                /** The in-app link tag the medal opens (PaseJsonData.parseWebViewTag). */
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
