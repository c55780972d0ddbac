/*
 * Plain data holder with a getter and setter for each field: an error number, a content string, a
 * nested DataBean and three further strings. Getter and setter names keep the underscored field
 * names as written, for example getHouse_id.
 */
package com.lanlanix.youtan.douyin.entity;

public class GHResult {

    /**
     * Primitive int, so it reads 0 until setErrno is called.
     */
    private int errno;
    private String content;
    /**
     * Stays null until setData is called; getData then returns null.
     */
    private DataBean data;
    private String house_id;
    private String past_time;
    private String sa;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getPast_time() {
        return past_time;
    }

    public void setPast_time(String past_time) {
        this.past_time = past_time;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getSa() {
        return sa;
    }

    public void setSa(String sa) {
        this.sa = sa;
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

    /**
     * Static nested class, so it can be built without an outer GHResult; it carries only the
     * quick_pay string.
     */
    public static class DataBean {

        private String quick_pay;

        public String getQuick_pay() {
            return quick_pay;
        }

        public void setQuick_pay(String quick_pay) {
            this.quick_pay = quick_pay;
        }
    }
}
