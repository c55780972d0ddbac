/*
 * Mirrors a response object: a top-level result with an error number, content text, invitation and
 * check flags, login text and a nested DataBean that holds the user's id, profile fields, sign-in
 * fields and sound and video price bounds. Each field has a plain getter and setter, and only the
 * login text getter adds logic, substituting a default when the field is empty.
 */
package com.lanlanix.youtan.personal.model;

public class EquipmentInfo {
    /**
     * Plain int, so it reads 0 when never set.
     */
    private int errno;
    private String content;
    private boolean invitation;
    private String invitation_code;
    /**
     * Nested payload that stays null until setData or a deserializer fills it, so getData can
     * return null.
     */
    private DataBean data;
    private boolean is_check;
    private boolean tourist_off;
    private String login_text;

    public void setLogin_text(String login_text) {
        this.login_text = login_text;
    }

    public String getLogin_text() {
        // Falls back to the literal 登录 when the stored text is null or has length zero; for
        // example, after setLogin_text("") this returns 登录, while " " comes back unchanged because
        // only the length is checked.
        return login_text==null||login_text.length()==0?"登录":login_text;
    }

    public void setTourist_off(boolean tourist_off) {
        this.tourist_off = tourist_off;
    }

    public boolean isTourist_off() {
        return tourist_off;
    }

    /**
     * The code string is returned as stored, or null if never set.
     */
    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public boolean isInvitation() {
        return invitation;
    }

    public void setInvitation(boolean invitation) {
        this.invitation = invitation;
    }

    /**
     * is_check and tourist_off, like invitation, are primitive booleans and read false when never
     * set.
     */
    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }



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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the per-user part of the response; every value except isPerfectUserInfo is a String,
     * including the price bounds and status fields, so any numeric comparison must parse them
     * first.
     */
    public static class DataBean {
        private String userid;
        private String nickname;
        private String hasbindmode;
        private String haveuserinfo;
        private String pwd;
        private String sex;
        private String avatar;
        private String login_status;

        /**
         * Min and max bounds for sound and video prices, kept as the text received; nothing here
         * checks that min is below max.
         */
        private String minsoundprice;
        private String maxsoundprice;
        private String minvideoprice;
        private String maxvideoprice;
        private String pricedesc;
        /**
         * Primitive boolean, so it is false until set.
         */
        private boolean isPerfectUserInfo;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserid() {
            return userid;
        }
        public String getLogin_status() {
            return login_status;
        }

        public void setLogin_status(String login_status) {
            this.login_status = login_status;
        }
        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getHasbindmode() {
            return hasbindmode;
        }

        public void setHasbindmode(String hasbindmode) {
            this.hasbindmode = hasbindmode;
        }

        public String getHaveuserinfo() {
            return haveuserinfo;
        }

        public void setHaveuserinfo(String haveuserinfo) {
            this.haveuserinfo = haveuserinfo;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Declared among the methods but handled like the other fields, with its own getter and
         * setter.
         */
        private String usersig;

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

        public boolean isIsPerfectUserInfo() {
            return isPerfectUserInfo;
        }

        public void setIsPerfectUserInfo(boolean isPerfectUserInfo) {
            this.isPerfectUserInfo = isPerfectUserInfo;
        }
    }
}
