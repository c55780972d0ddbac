/*
 * Carries a reply of errno, content and a data part holding two lists, harem and cold_palace_list.
 * Both entry types hold the same three strings, userid, nickname and headpho, yet they are
 * separate classes. An entry therefore cannot move from one list to the other without building a
 * new object of the other type. The lowercase class cold_palace_list shares its name with the
 * field that holds its list.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** The harem and the cold palace of a man. */
public class ColdBean {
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
        private List<HaremBean> harem;
        /**
         * The field and its element type share the name cold_palace_list; in a type position the
         * name means the class, elsewhere it means the field.
         */
        private List<cold_palace_list> cold_palace_list;

        public List<HaremBean> getHarem() {
            return harem;
        }

        public void setHarem(List<HaremBean> harem) {
            this.harem = harem;
        }

        public List<cold_palace_list> getCold_palace_list() {
            return cold_palace_list;
        }

        public void setCold_palace_list(List<cold_palace_list> cold_palace_list) {
            this.cold_palace_list = cold_palace_list;
        }

        /**
         * Its fields mirror cold_palace_list exactly, so a change meant for both has to be made in
         * both classes.
         */
        public static class HaremBean {
            private String userid;
            private String nickname;
            private String headpho;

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
        }

        /**
         * Named like the field that holds its list; renaming it means changing every
         * List<cold_palace_list> use as well.
         */
        public static class cold_palace_list {
            private String userid;
            private String nickname;
            private String headpho;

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
        }
    }
}
