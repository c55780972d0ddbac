/*
 * Holds the reply for the concubine choice page: errno and content give the status, and data holds
 * a list of recommended users and a medal menu. The menu reuses
 * OtherUserInfoHonors.DataBean.MedalBean, so each menu group carries its medals, gifts and share
 * text exactly as on the honors screen. Any change to that class changes this reply too.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** Concubine choice page: recommended users and the medal menu. */
public class SelectConcubinageBean {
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
        private List<UserlistInfo> userList;
        private List<OtherUserInfoHonors.DataBean.MedalBean> medalMenu;

        public List<UserlistInfo> getUserList() {
            return userList;
        }

        public void setUserList(List<UserlistInfo> userList) {
            this.userList = userList;
        }

        public List<OtherUserInfoHonors.DataBean.MedalBean> getMedalMenu() {
            return medalMenu;
        }

        public void setMedalMenu(List<OtherUserInfoHonors.DataBean.MedalBean> medalMenu) {
            this.medalMenu = medalMenu;
        }
    }
}
