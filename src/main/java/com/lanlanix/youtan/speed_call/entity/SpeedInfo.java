/*
 * Holds one reply: errno, content and a video string at the top, and data with the pool figures, a
 * recharge product, a gift list and a list of names. Numbers such as total_num, price and
 * call_time are strings that the reader must parse. Lists and nested beans read null when the
 * reply leaves them out.
 */
package com.lanlanix.youtan.speed_call.entity;

import java.util.List;

/** State of the fate call pool: how many wait, the price, the recharge offer, gifts and the ticker names. */
public class SpeedInfo {
    private int errno;
    private String content;
    /**
     * video sits at the top level beside data, not inside it.
     */
    private String video;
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String total_num;
        /**
         * data.price and product.price are separate fields; this one is at pool level, the other
         * belongs to the product.
         */
        private String price;
        private String call_time;
        private String quick_pay;
        /**
         * pay_icon has a getter but no setter, so only code that fills fields directly can give it
         * a value.
         */
        private String pay_icon;
        /**
         * Reads false when the reply leaves it out. The accessors drop the leading "is", as
         * setMoney_ok shows.
         */
        private boolean isMoney_ok;
        /**
         * The setter stores the given list itself, so later changes to the caller's list show
         * through here; the same holds for gift.
         */
        private List<String> name_list;
        private ProductBean product;
        private List<GiftBean> gift;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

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

        public String getPay_icon() {
            return pay_icon;
        }

        public boolean isMoney_ok() {
            return isMoney_ok;
        }

        public void setMoney_ok(boolean isMoney_ok) {
            this.isMoney_ok = isMoney_ok;
        }

        public List<String> getName_list() {
            return name_list;
        }

        public void setName_list(List<String> name_list) {
            this.name_list = name_list;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public List<GiftBean> getGift() {
            return gift;
        }

        public void setGift(List<GiftBean> gift) {
            this.gift = gift;
        }

        /**
         * A price and a gold amount, both strings that the reader must parse.
         */
        public static class ProductBean {
            private String price;
            private String gold;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }
        }

        /**
         * Each gift entry carries only strings, so a missing price reads as null rather than 0.
         */
        public static class GiftBean {
            private String id;
            private String name;
            private String image;
            private String price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
