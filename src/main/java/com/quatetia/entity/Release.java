/*
 * Holds one posted item: author details, dateline, title, evaluation values, lock, unlock and
 * price values, an optional Share and a list of Pictures. Each field sits behind a plain getter
 * and setter. Apart from the two int flags, every field is a String or an object reference, so
 * unset values read as null, and numeric-looking values must be parsed by callers. No setter
 * checks or copies its argument.
 */
package com.quatetia.entity;

import java.util.List;

public class Release {
    private String userid;
    private String usernum;
    private String smallheadpho;
    private String islock;
    private String nickname;
    private String dateline;
    private String gender;
    private String age;
    private String verify;
    /**
     * is_up and is_down are ints, so they read 0 when never set, whereas the String isfollow reads
     * null.
     */
    private int is_up;
    private int is_down;
    private String constellation;
    private String trendid;
    private String title;
    private String isvideo;//0  ：没有视频  1：有视频
    private String evaluationok;
    private String evaluationno;
    private String unlocktick;
    /**
     * price and unlocktick are Strings, so any comparison or sum needs parsing by the caller, and
     * an empty or non-numeric value fails there, not here.
     */
    private String price;
    /**
     * share stays null unless a setter or the JSON mapping provides it, so check it before reading
     * any Share fields.
     */
    private Share share;
    /**
     * pictures has no initializer, so getPictures returns null until it is set. After that it
     * returns the same list that was passed in, so a change made through either reference is seen
     * by both.
     */
    private List<Pictures> pictures;
    private String reason;
    /**
     * isfollow is a String here, while DynamicTj keeps its follow flag as an int, so the two
     * values cannot be compared directly.
     */
    private String isfollow;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<Pictures> getPictures() {
        return pictures;
    }

    public void setPictures(List<Pictures> pictures) {
        this.pictures = pictures;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIslock() {
        return islock;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }

    public String getTrendid() {
        return trendid;
    }

    public void setTrendid(String trendid) {
        this.trendid = trendid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEvaluationok() {
        return evaluationok;
    }

    public void setEvaluationok(String evaluationok) {
        this.evaluationok = evaluationok;
    }

    public String getEvaluationno() {
        return evaluationno;
    }

    public void setEvaluationno(String evaluationno) {
        this.evaluationno = evaluationno;
    }

    public String getUnlocktick() {
        return unlocktick;
    }

    public void setUnlocktick(String unlocktick) {
        this.unlocktick = unlocktick;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public int getIs_up() {
        return is_up;
    }

    public void setIs_up(int is_up) {
        this.is_up = is_up;
    }

    public int getIs_down() {
        return is_down;
    }

    public void setIs_down(int is_down) {
        this.is_down = is_down;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getSmallheadpho() {
        return smallheadpho;
    }

    public void setSmallheadpho(String smallheadpho) {
        this.smallheadpho = smallheadpho;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }
}
