/*
 * Holds a title, hint, ext string, user id and a double Num; the constructor takes title, hint,
 * ext, userid, then num.
 */
package com.lanlanix.youtan.chat.model;

public class MsgPay {
    public double Num;
    public String title;
    public String ext;
    public String hint;
    public String userid;

    public MsgPay(String title, String hint, String ext, String userid, double num) {
        this.title = title;
        this.ext = ext;
        this.hint = hint;
        this.userid = userid;
        this.Num = num;
    }
}
