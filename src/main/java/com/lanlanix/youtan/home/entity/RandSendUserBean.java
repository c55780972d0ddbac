/*
 * Holds a greeting-round reply: errno and content give the status, willmsg is the prepared
 * greeting, willmsg_list holds alternatives, and data lists the picked users, each with id,
 * nickname and small head photo. The whole object is Parcelable through Gson, so the users and
 * greetings cross screens as one JSON string and arrive as new objects.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** Users picked for a greeting round, the prepared greeting and other greetings to choose from. */
public class RandSendUserBean implements android.os.Parcelable {
    private int errno;
    private String content;
    private String willmsg;
    private List<String> willmsg_list;
    private List<DataBean> data;
    
    /** Travels between screens as its JSON form. */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Must stay the only write so it matches the single readString in createFromParcel; Gson
        // leaves out the static CREATOR and any null fields.
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<RandSendUserBean> CREATOR = new Creator<RandSendUserBean>() {
        @Override
        public RandSendUserBean createFromParcel(android.os.Parcel in) {
            // Returns null if the parcel held a null string, so the receiving screen must check
            // before calling getData.
            return new com.google.gson.Gson().fromJson(in.readString(), RandSendUserBean.class);
        }
    
        @Override
        public RandSendUserBean[] newArray(int size) {
            return new RandSendUserBean[size];
        }
    };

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

    public String getWillmsg() {
        return willmsg;
    }

    public void setWillmsg(String willmsg) {
        this.willmsg = willmsg;
    }

    public List<String> getWillmsg_list() {
        return willmsg_list;
    }

    public void setWillmsg_list(List<String> willmsg_list) {
        this.willmsg_list = willmsg_list;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Parcelable on its own; it travels only inside the parent's JSON.
     */
    public static class DataBean {
        private String userid;
        private String nickname;
        private String smallheadpho;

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

        public String getSmallheadpho() {
            return smallheadpho;
        }

        public void setSmallheadpho(String smallheadpho) {
            this.smallheadpho = smallheadpho;
        }
    }
}
