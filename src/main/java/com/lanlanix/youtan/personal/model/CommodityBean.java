/*
 * Nested mutable holders for one shop response. DataBean groups the payment ways, the advert, the
 * balance and the product list. Each ProductsBean is a Parcelable that packs itself into one JSON
 * string with Gson and unpacks the same way, so it can pass between screens in an Intent.
 */
package com.lanlanix.youtan.personal.model;

import java.util.List;

/** Coin packages for sale, the payment ways offered, the page's advert and the user's balance. */
public class CommodityBean {
    private int errno;
    private String content;
    /**
     * Null until set; check it before reading the lists.
     */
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
         * Plain strings, one per payment way; nothing here interprets their values.
         */
        private List<String> pay_list;
        private AdBean ad;
        /**
         * Holds only the balance.
         */
        private UserInfoBean userInfo;
        /**
         * May be null as well as empty; nothing here sorts or filters it.
         */
        private List<ProductsBean> products;

        public List<String> getPay_list() {
            return pay_list;
        }

        public void setPay_list(List<String> pay_list) {
            this.pay_list = pay_list;
        }

        public AdBean getAd() {
            return ad;
        }

        public void setAd(AdBean ad) {
            this.ad = ad;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public static class AdBean {
            private String webUrl;

            public String getWebUrl() {
                return webUrl;
            }

            public void setWebUrl(String webUrl) {
                this.webUrl = webUrl;
            }
        }

        public static class UserInfoBean {
            /**
             * Kept as text, e.g. "120", so parse it before any arithmetic.
             */
            private String coinsBalance;

            public String getCoinsBalance() {
                return coinsBalance;
            }

            public void setCoinsBalance(String coinsBalance) {
                this.coinsBalance = coinsBalance;
            }
        }

        /**
         * Every value field is a string, prices and coin counts included, so "6.00" and "6" stay
         * distinct.
         */
        public static class ProductsBean implements android.os.Parcelable {
            private String id;
            private String fastname;
            private String price;
            private String add_goldcoin;
            private String original_coins;
            private String discounts;
            private String discounts_type;
            private String pay_modes;
            
            /** Travels between screens as its JSON form. */
            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
                // Gson writes every non-static, non-transient field, isCheck included, and by
                // default leaves out null fields; CREATOR is static and so is skipped. A product
                // with id "3" and isCheck true becomes {"id":"3",...,"isCheck":true}.
                dest.writeString(new com.google.gson.Gson().toJson(this));
            }
            
            @Override
            public int describeContents() {
                return 0;
            }
            
            public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
                @Override
                public ProductsBean createFromParcel(android.os.Parcel in) {
                    // Reads back the single string that writeToParcel wrote and parses it into a
                    // new ProductsBean; writing anything else before or after that string would
                    // break the pairing.
                    return new com.google.gson.Gson().fromJson(in.readString(), ProductsBean.class);
                }
            
                @Override
                public ProductsBean[] newArray(int size) {
                    // An array of nulls of the given size, as Parcelable requires.
                    return new ProductsBean[size];
                }
            };
            /**
             * Public and part of the JSON, so a parcelled copy keeps its flag; it starts false.
             */
            public boolean isCheck;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFastname() {
                return fastname;
            }

            public void setFastname(String fastname) {
                this.fastname = fastname;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAdd_goldcoin() {
                return add_goldcoin;
            }

            public void setAdd_goldcoin(String add_goldcoin) {
                this.add_goldcoin = add_goldcoin;
            }

            public String getOriginal_coins() {
                return original_coins;
            }

            public void setOriginal_coins(String original_coins) {
                this.original_coins = original_coins;
            }

            public String getDiscounts() {
                return discounts;
            }

            public void setDiscounts(String discounts) {
                this.discounts = discounts;
            }

            public String getDiscounts_type() {
                return discounts_type;
            }

            public void setDiscounts_type(String discounts_type) {
                this.discounts_type = discounts_type;
            }

            public String getPay_modes() {
                return pay_modes;
            }

            public void setPay_modes(String pay_modes) {
                this.pay_modes = pay_modes;
            }
        }
    }
}
