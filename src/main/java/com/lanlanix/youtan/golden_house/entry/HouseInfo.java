/*
 * Holds the house info reply read by HouseInfoCallback and GirlHouseInfoCallback: errno 0 means
 * the data block is used, otherwise content is shown as a message. Both DataBean values stay
 * strings, so expiry is a string comparison with "0" and the gold is shown as text.
 */
package com.lanlanix.youtan.golden_house.entry;

/** One golden house: remaining time ("0" expired) and the daily greeting reward. */
public class HouseInfo {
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
        private String past_time;
        private String reward_gold;

        public String getPast_time() {
            return past_time;
        }

        public void setPast_time(String past_time) {
            this.past_time = past_time;
        }

        public String getReward_gold() {
            return reward_gold;
        }

        public void setReward_gold(String reward_gold) {
            this.reward_gold = reward_gold;
        }
    }
}
