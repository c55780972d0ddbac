/*
 * Parses a reply where errno 0 means success and data may carry a message, a quick_pay value and
 * gift details.
 */
package com.lanlanix.youtan.home.entity;

public class SayHelloBean {
    public int errno = -1;
    public String content;
    public SayHelloBean.DateBean data;

    public boolean isSuccess(){
        return errno == 0;
    }

    /**
     * Returns false for null data, a null quick_pay or an empty quick_pay. Any other text, even a
     * single space, gives true.
     */
    public boolean isQuickPay() {
        if(data == null) {
            return false;
        }
        if(data.quick_pay == null) {
            return false;
        }
        return data.quick_pay.length() != 0;
    }

    public static class DateBean{
        public String say_msg;
        public String quick_pay;
        public String gift_url;
        public String gift_id;
        public String gift_name;
    }
}
