/*
 * Holds a numeric userid, a usersig, a password and the minimum and maximum sound and video price
 * strings plus a price description. Each value has a getter and setter with no checks. The same
 * price fields also appear in PersonalInfo, but there they are Strings with empty defaults, while
 * here an unset field is null.
 */
package com.quatetia.entity;

public class PhoneRegistUser {
    private int userid;
    private String usersig;
    private String minsoundprice;
    private String maxsoundprice;
    private String minvideoprice;
    private String maxvideoprice;
    private String pricedesc;
    private String password;

    @Override
    public String toString() {
        // Builds a one-line dump of all eight fields, password included. userid prints bare and
        // each String is single-quoted, so userid 7 with a null usersig gives
        // PhoneRegistUser{userid=7, usersig='null', and so on.
        return "PhoneRegistUser{" +
                "userid=" + userid +
                ", usersig='" + usersig + '\'' +
                ", minsoundprice='" + minsoundprice + '\'' +
                ", maxsoundprice='" + maxsoundprice + '\'' +
                ", minvideoprice='" + minvideoprice + '\'' +
                ", maxvideoprice='" + maxvideoprice + '\'' +
                ", pricedesc='" + pricedesc + '\'' +
                ", password='" + password + '\'' +
                '}';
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

    public String getMinsoundprice() {
        return minsoundprice;
    }

    public void setMinsoundprice(String minsoundprice) {
        this.minsoundprice = minsoundprice;
    }

    public String getMaxsoundprice() {
        return maxsoundprice;
    }

    public void setMaxsoundprice(String maxsoundprice) {
        this.maxsoundprice = maxsoundprice;
    }

    public String getMinvideoprice() {
        return minvideoprice;
    }

    public void setMinvideoprice(String minvideoprice) {
        this.minvideoprice = minvideoprice;
    }

    public String getMaxvideoprice() {
        return maxvideoprice;
    }

    public void setMaxvideoprice(String maxvideoprice) {
        this.maxvideoprice = maxvideoprice;
    }

    public String getPricedesc() {
        return pricedesc;
    }

    public void setPricedesc(String pricedesc) {
        this.pricedesc = pricedesc;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
