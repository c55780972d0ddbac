/*
 * Holds a reply and is read and filled only through its getters and setters, with no parsing or
 * checks of its own.
 */
package com.lanlanix.youtan.speed_call.entity;

/** Answer to taking a pool call: the call's time limit (seconds) and the recharge page when short of coins. */
public class SpeedAccept {
    /**
     * An unset errno reads as 0, the int default, so a reply that leaves it out looks the same as
     * one carrying 0.
     */
    private int errno;
    private String content;
    private DataBean data;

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

    public static class DataBean {
        /**
         * Both are kept as strings, so the time limit must be parsed before any arithmetic, and it
         * reads null when absent.
         */
        private String call_time;
        private String quick_pay;

        public String getCall_time() {
            return call_time;
        }

        public void setCall_time(String call_time) {
            this.call_time = call_time;
        }

        public String getQuick_pay() {
            return quick_pay;
        }

        public void setQuick_pay(String quick_pay) {
            this.quick_pay = quick_pay;
        }
    }
}
