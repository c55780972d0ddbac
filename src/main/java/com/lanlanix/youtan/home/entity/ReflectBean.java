/*
 * Holds a withdrawal-page reply: status fields, display text in tips and notice, two flags for
 * which payout ways are allowed, the product being cashed and the bound WeChat account. A screen
 * reads the flags to choose which options to offer and fills its text from the two nested parts.
 * Both nested parts are null when the reply leaves them out.
 */
package com.lanlanix.youtan.home.entity;

/** The withdrawal page: the product to cash, the bound WeChat account, the allowed ways and a tip. */
public class ReflectBean {
    private int errno;
    private String content;
    private String tips;
    private String notice;
    /**
     * Primitive booleans default to false, so a reply without these keys shows both ways as off.
     */
    private boolean alipay;
    private boolean wxpay;
    /**
     * Null when absent; check before reading the amount or credits.
     */
    private ProductInfoBean product_info;
    private WxBindInfoBean wx_bind_info;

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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isAlipay() {
        return alipay;
    }

    public void setAlipay(boolean alipay) {
        this.alipay = alipay;
    }

    public boolean isWxpay() {
        return wxpay;
    }

    public void setWxpay(boolean wxpay) {
        this.wxpay = wxpay;
    }

    public ProductInfoBean getProduct_info() {
        return product_info;
    }

    public void setProduct_info(ProductInfoBean product_info) {
        this.product_info = product_info;
    }

    public WxBindInfoBean getWx_bind_info() {
        return wx_bind_info;
    }

    public void setWx_bind_info(WxBindInfoBean wx_bind_info) {
        this.wx_bind_info = wx_bind_info;
    }

    public static class ProductInfoBean {
        private String image;
        /**
         * withdraw_money and exchange_credits are text; parse them before any arithmetic or
         * comparison, such as checking that a balance covers exchange_credits.
         */
        private String withdraw_money;
        private String exchange_credits;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWithdraw_money() {
            return withdraw_money;
        }

        public void setWithdraw_money(String withdraw_money) {
            this.withdraw_money = withdraw_money;
        }

        public String getExchange_credits() {
            return exchange_credits;
        }

        public void setExchange_credits(String exchange_credits) {
            this.exchange_credits = exchange_credits;
        }
    }

    public static class WxBindInfoBean {
        private String nickname;
        /**
         * Both values pass through unchanged, null or empty included; nothing here checks that an
         * account is actually bound.
         */
        private String open_id;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOpen_id() {
            return open_id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }
    }
}
