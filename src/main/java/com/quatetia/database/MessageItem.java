/*
 * Plain serializable holder for one conversation: the user's id, name and picture, the latest
 * message text and time, the type, and the whole chat history as a JSON string. DatabaseUtil maps
 * each field to one table column, and MessageUtils reads and rewrites record and user_msg on each
 * new message.
 */
package com.quatetia.database;

import java.io.Serializable;

public class MessageItem implements Serializable {
    private String user_id;
    private String user_name;
    private String user_pic;
    private String user_msg;
    /**
     * Holds the milliseconds value as text, written by MessageUtils from
     * TimeUtils.getNowTimeMills.
     */
    private String user_time;
    /**
     * JSON array of ChatRecord entries, produced and parsed by Gson in MessageUtils; the list
     * grows by one entry per message.
     */
    private String record;
    private String msg_type;

    public MessageItem(String user_id, String user_name, String user_pic,
                       String user_msg, String user_time, String record, String msg_type) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_pic = user_pic;
        this.user_msg = user_msg;
        this.user_time = user_time;
        this.record = record;
        this.msg_type = msg_type;
    }
    /**
     * Leaves message, time, record and type null; DatabaseUtil.insert returns false for such an
     * item until those fields are set, because every column is not null.
     */
    public MessageItem(String user_id, String user_name, String user_pic) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_pic = user_pic;
    }
    /**
     * Used when filling fields one at a time with the setters, as DatabaseUtil and MessageUtils
     * do.
     */
    public MessageItem(){

    }
    @Override
    public String toString() {
        return "MessageItem{" +
                "user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_pic='" + user_pic + '\'' +
                ", user_msg='" + user_msg + '\'' +
                ", user_time='" + user_time + '\'' +
                ", record='" + record + '\'' +
                ", msg_type='" + msg_type + '\'' +
                '}';
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_msg() {
        return user_msg;
    }

    public void setUser_msg(String user_msg) {
        this.user_msg = user_msg;
    }

    public String getUser_time() {
        return user_time;
    }

    public void setUser_time(String user_time) {
        this.user_time = user_time;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
