/*
 * Plain holder for kfqq, message text and gotourl, plus userid, usersig and sex. Each has its own
 * getter and setter, with no validation.
 */
package com.quatetia.entity;

public class Msg {
    private String kfqq;
    private String message;
    private String gotourl;

    /**
     * userid is an int here but a String in PersonalInfo, so an unset value reads 0 rather than
     * null, and moving it between the two types needs a conversion.
     */
    private int userid;
    private String usersig;
    private String sex;

    public String getKfqq() {
        return kfqq;
    }

    public void setKfqq(String kfqq) {
        this.kfqq = kfqq;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGotourl() {
        return gotourl;
    }

    public void setGotourl(String gotourl) {
        this.gotourl = gotourl;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
