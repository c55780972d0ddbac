/*
 * Holds a server reply carrying errno, a content string and a list of user records in data.
 * isSuccess is the check for a usable reply. Each DataBean keeps one user's values, and every
 * value except is_say_hello_gift is a String. The outer bean and DataBean expose each field only
 * through a plain getter and setter, with no conversion or validation.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

public class MomoUserBean {

    /**
     * Starts at -1, so an instance whose errno is never set counts as failed, because isSuccess
     * needs exactly 0.
     */
    private int errno = -1;
    private String content;

    /**
     * Null until set. getData returns this list reference itself, so changes a caller makes to it
     * show up in this bean.
     */
    private List<DataBean> data;

    /**
     * True only when errno is 0 and data holds at least one record. For example, errno 0 with an
     * empty list gives false, so a reply without users is treated like a failure. The null test
     * comes before size() so size() is never called on null.
     */
    public boolean isSuccess(){
        return errno == 0 &&null != data && data.size() > 0;
    }

    public int getErrno() {
        return errno;
    }

    /**
     * Any value other than 0, including the default -1, makes isSuccess return false.
     */
    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list reference as is. Passing null or an empty list makes isSuccess false
     * whatever errno holds.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One user record. All fields except is_say_hello_gift are Strings that stay null until set,
     * so any numeric or yes/no use needs parsing by the caller, and the caller must cope with null
     * and unexpected text.
     */
    public static class DataBean {
        private String userid;
        private String memotext;
        private String nickname;
        private String birthday;
        private String gender;
        private String age;
        private String headpho;
        private String smallheadpho;
        private String registertime;
        private String area;
        private String status;
        private String verify;
        private String choiceness;
        private String soundprice;
        private String videoprice;
        private String face_value;
        private String memosound;
        private String is_online;
        private String porn_level;
        private String married;
        private String sum;
        private String register_days;
        private String daily_average;
        private String isFollow;
        private String mark;
        private String verify_icon;

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        /**
         * The only non-String field: an int that reads 0 when never set, whereas the String fields
         * read null.
         */
        private int is_say_hello_gift;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getMemotext() {
            return memotext;
        }

        public void setMemotext(String memotext) {
            this.memotext = memotext;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public String getHeadpho() {
            return headpho;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public String getSmallheadpho() {
            return smallheadpho;
        }

        public void setSmallheadpho(String smallheadpho) {
            this.smallheadpho = smallheadpho;
        }

        public String getRegistertime() {
            return registertime;
        }

        public void setRegistertime(String registertime) {
            this.registertime = registertime;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public String getChoiceness() {
            return choiceness;
        }

        public void setChoiceness(String choiceness) {
            this.choiceness = choiceness;
        }

        public String getSoundprice() {
            return soundprice;
        }

        public void setSoundprice(String soundprice) {
            this.soundprice = soundprice;
        }

        public String getVideoprice() {
            return videoprice;
        }

        public void setVideoprice(String videoprice) {
            this.videoprice = videoprice;
        }

        public String getFace_value() {
            return face_value;
        }

        public void setFace_value(String face_value) {
            this.face_value = face_value;
        }

        public String getMemosound() {
            return memosound;
        }

        public void setMemosound(String memosound) {
            this.memosound = memosound;
        }

        /**
         * Returns the raw string unchanged. No conversion to a boolean happens here, so callers
         * must compare the text themselves.
         */
        public String getIs_online() {
            return is_online;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
        }

        public String getPorn_level() {
            return porn_level;
        }

        public void setPorn_level(String porn_level) {
            this.porn_level = porn_level;
        }

        public String getMarried() {
            return married;
        }

        public void setMarried(String married) {
            this.married = married;
        }

        public String getRegister_days() {
            return register_days;
        }

        public void setRegister_days(String register_days) {
            this.register_days = register_days;
        }

        public String getDaily_average() {
            return daily_average;
        }

        public void setDaily_average(String daily_average) {
            this.daily_average = daily_average;
        }

        /**
         * Returns the raw string as stored. Like the other flags, it may be null if never set.
         */
        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getVerify_icon() {
            return verify_icon;
        }

        public void setVerify_icon(String verify_icon) {
            this.verify_icon = verify_icon;
        }

        /**
         * Returns 0 when the value was never set, because the field is a primitive int.
         */
        public int getIs_say_hello_gift() {
            return is_say_hello_gift;
        }

        public void setIs_say_hello_gift(int is_say_hello_gift) {
            this.is_say_hello_gift = is_say_hello_gift;
        }
    }
}
