/*
 * Holds errno, content and a list of DataBean entries, each one account with user_id, nickname,
 * headpho, sex, gold and jifen, all kept as strings exactly as set.
 */
package com.lanlanix.youtan.login.entity;

import java.util.List;

/** Accounts of this device to choose from. */
public class IdBean {
    /**
     * Nothing here interprets errno, unlike SyLoginResultBean, which treats 0 as success.
     */
    private int errno;
    private String content;
    /**
     * Stays null until setData is called; getData returns that same list object.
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

    /**
     * Every field is a String, including gold and jifen, and defaults to null; getters return
     * exactly what was set.
     */
    public static class DataBean {
        private String user_id;
        private String nickname;
        private String headpho;
        private String sex;
        private String gold;
        private String jifen;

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

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getJifen() {
            return jifen;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }
    }
}
