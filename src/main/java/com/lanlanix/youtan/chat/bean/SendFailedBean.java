/*
 * Holds the msg_id, msg_seq and user_id of a message whose sending failed. It has only plain
 * getters and setters.
 */
package com.lanlanix.youtan.chat.bean;

/** Identifies a message whose sending failed. */
public class SendFailedBean {
    private String msg_id;
    /**
     * Starts at 0 and stays there until setMsg_seq is called.
     */
    private long msg_seq;
    private String user_id;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
