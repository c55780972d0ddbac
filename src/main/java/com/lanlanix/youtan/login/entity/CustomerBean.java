/*
 * Mutable holder with getters and setters for a login result: the same message, gotourl and kfqq
 * fields that EmbargoInfo maps, plus userid, usersig and sex as in ThirdPartyInfo, and a password.
 */
package com.lanlanix.youtan.login.entity;

/**
 * Fields are private plain Strings, and each accessor reads or writes one field with no validation
 * or defaults.
 */
public class CustomerBean
{
    private String kfqq;

    private String message;

    // 跳转页面地址
    private String gotourl;
    // 用户id
    private String userid;
    // 用户签名
    private String usersig;
    //密码
    private String pwd;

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
