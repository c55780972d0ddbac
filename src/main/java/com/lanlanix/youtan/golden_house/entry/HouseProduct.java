/*
 * Holds a reply listing house kinds: errno, content and a list of DataBean, each with a name, an
 * id, a background string, a choose flag and its own list of price plans. Each plan carries id,
 * name, price and old price as strings plus a choose flag of its own, so selection state lives at
 * two levels, on the kind and on the plan. Nothing here keeps only one flag true at either level;
 * code that sets choose must clear the others itself.
 */
package com.lanlanix.youtan.golden_house.entry;

import java.util.List;

/** Golden house kinds for rent with their price plans. */
public class HouseProduct {
    private int errno;
    private String content;
    /**
     * Null until set; getData hands back this same list object, so changes made through it change
     * this bean.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String id;
        private String house_bg;
        /**
         * Starts as false, the Java default for boolean, until setChoose is called.
         */
        private boolean choose;
        private List<PriceListBean> price_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHouse_bg() {
            return house_bg;
        }

        public void setHouse_bg(String house_bg) {
            this.house_bg = house_bg;
        }

        /**
         * getChoose and isChoose read the same field, so code that uses either accessor name sees
         * the same flag.
         */
        public boolean getChoose() {
            return choose;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public List<PriceListBean> getPrice_list() {
            return price_list;
        }

        public void setPrice_list(List<PriceListBean> price_list) {
            this.price_list = price_list;
        }

        public static class PriceListBean {
            private String id;
            private String name;
            /**
             * price and old_price are strings, so any arithmetic or comparison needs a parse,
             * which fails on an empty or malformed value.
             */
            private String price;
            private String old_price;
            private boolean choose;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOld_price() {
                return old_price;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
            }

            /**
             * Same pair of accessors as on the house kind; both return the plan's own flag, not
             * the kind's.
             */
            public boolean getChoose() {
                return choose;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
