/*
 * Holds a withdrawal-history reply: errno and content give the status, account holds the current
 * jifen and money balances, and data lists past requests. Each request has a product, credits,
 * submit time, status and failure reason. Rows keep the list's order, since nothing here sorts
 * them.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** Withdrawal history with the current balance. */
public class ReflectHistoryBean {
    private int errno;
    private String content;
    /**
     * Null when the reply carries no balance; both balances are text and must be parsed before any
     * arithmetic.
     */
    private AccountBean account;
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

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class AccountBean {
        private String jifen;
        private String money;

        public String getJifen() {
            return jifen;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    public static class DataBean {
        private String product_name;
        private String product_credits;
        /**
         * Text in whatever format the data used; nothing here parses it, so any ordering by time
         * must parse it first.
         */
        private String submit_time;
        private String status;
        /**
         * Nothing here ties fail_reason to status, so it may be null or empty on any row.
         */
        private String fail_reason;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_credits() {
            return product_credits;
        }

        public void setProduct_credits(String product_credits) {
            this.product_credits = product_credits;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public void setSubmit_time(String submit_time) {
            this.submit_time = submit_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFail_reason() {
            return fail_reason;
        }

        public void setFail_reason(String fail_reason) {
            this.fail_reason = fail_reason;
        }
    }
}
