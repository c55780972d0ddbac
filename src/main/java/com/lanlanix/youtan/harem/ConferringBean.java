/*
 * Wraps the reply to a medal request: isSuccess and isHasNoMoney both read only errno, content
 * holds a message text and quick_pay a string. A successful reply fills data with a total price
 * and a list of medals, each tied to a user id, a status number and one gift given by id, name,
 * image and price. Because the two checks ignore data, they can be called even when data is null.
 */
package com.lanlanix.youtan.harem;

import java.util.List;

/** Medals a man can confer on a girl of his harem; errno 104 means the coins are short (quick_pay then leads to the recharge page). */
public class ConferringBean {
    private int errno;
    private String content;
    private String quick_pay;
    private DataBean data;
    /**
     * Only errno 0 counts as success; every other code returns false, including 104.
     */
    public boolean isSuccess() {
        return errno == 0;
    }
    /**
     * True only for 104, so a caller that checks isSuccess and then this one can tell a coin
     * shortage from other failures: errno 104 gives false then true, while errno 1 gives false and
     * false.
     */
    public boolean isHasNoMoney() {
        return errno == 104;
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

    public String getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A string, so summing or comparing totals needs a parse first.
         */
        private String total_price;
        private List<MedalListBean> medalList;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public List<MedalListBean> getMedalList() {
            return medalList;
        }

        public void setMedalList(List<MedalListBean> medalList) {
            this.medalList = medalList;
        }

        public static class MedalListBean {
            private String user_id;
            private String medal_name;
            /**
             * An int whose values are not named here; it stays 0 until set.
             */
            private int medal_status;
            private String gift_id;
            private String gift_name;
            private String gift_img;
            /**
             * A string, unlike medal_status, so it needs a parse before any arithmetic.
             */
            private String gift_price;
            /**
             * A second image string next to gift_img; nothing in this class chooses between them.
             */
            private String img_url_to_yes;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getMedal_name() {
                return medal_name;
            }

            public void setMedal_name(String medal_name) {
                this.medal_name = medal_name;
            }

            public int getMedal_status() {
                return medal_status;
            }

            public void setMedal_status(int medal_status) {
                this.medal_status = medal_status;
            }

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_img() {
                return gift_img;
            }

            public void setGift_img(String gift_img) {
                this.gift_img = gift_img;
            }

            public String getGift_price() {
                return gift_price;
            }

            public void setGift_price(String gift_price) {
                this.gift_price = gift_price;
            }

            public String getImg_url_to_yes() {
                return img_url_to_yes;
            }

            public void setImg_url_to_yes(String img_url_to_yes) {
                this.img_url_to_yes = img_url_to_yes;
            }
        }
    }
}
