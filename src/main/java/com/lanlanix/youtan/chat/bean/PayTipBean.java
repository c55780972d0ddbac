/*
 * Data holder for a payment notice: its type, the related user's nickname, head photo, type and
 * id, a house id, and a show flag. Every value is a string except show, a primitive boolean that
 * reads false until setShow(true) is called. String fields read as null until set, so callers must
 * handle a notice that arrives with only some fields filled.
 */
package com.lanlanix.youtan.chat.bean;

/** Payment notice pushed as a custom message (type, the golden-house user, whether to show it). */
public class PayTipBean {
    private String type;
    private String user_nickname;
    private String user_headpho;
    private String user_type;
    private String user_id;
    private String house_id;
    private boolean show;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_headpho() {
        return user_headpho;
    }

    public void setUser_headpho(String user_headpho) {
        this.user_headpho = user_headpho;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
