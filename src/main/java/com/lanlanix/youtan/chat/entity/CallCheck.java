/*
 * Holds the result of a call check in private fields. It keeps a status string and a list of
 * payment channels with one quick choice. It also keeps a notice made of content text, a button
 * label, a link and a maximum call time. The class has only paired getters and setters.
 */
package com.lanlanix.youtan.chat.entity;

import java.util.List;

public class CallCheck {

    /**
     * trtc_status : 1
     * pay_list : ["APPLE","WECHAT","ALIPAY"]
     * quick_pay : APPLE
     */

    private String trtc_status;
    private List<String> pay_list;
    private String quick_pay;


    /**
     * trtc_status is kept as a string, so callers compare text such as "1" rather than a number.
     */
    public String getTrtc_status() {
        return trtc_status;
    }

    public void setTrtc_status(String trtc_status) {
        this.trtc_status = trtc_status;
    }

    public List<String> getPay_list() {
        return pay_list;
    }

    public void setPay_list(List<String> pay_list) {
        this.pay_list = pay_list;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }

    private String content;
    private String buttonname;
    private String gotourl;
    private int maxCallTime;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setbuttonname(String buttonname) {
        this.buttonname = buttonname;
    }

    public String getbuttonname() {
        return buttonname;
    }



    public void setGotourl(String gotourl) {
        this.gotourl = gotourl;
    }

    /**
     * This is the getter paired with setGotourl despite the different spelling; call sites must
     * use this exact name, just as buttonname uses the lower-case setbuttonname and getbuttonname.
     */
    public String getGotourle() {
        return gotourl;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    /**
     * maxCallTime stays 0 when it was never set.
     */
    public int getMaxCallTime() {
        return maxCallTime;
    }


}
