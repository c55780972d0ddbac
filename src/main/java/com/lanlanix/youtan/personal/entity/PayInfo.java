/*
 * Payment order data parsed by Gson, plus an order id set locally. getWeixinPayReq copies the
 * order fields into the imported SDK's PayReq so a pay request can be launched.
 */
package com.lanlanix.youtan.personal.entity;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayInfo {

    @SerializedName("appid") public String appid;
    @SerializedName("partnerid") public String partnerid;
    @SerializedName("prepayid") public String prepayid;
    @SerializedName("packagevalue") public String packagevalue;
    @SerializedName("noncestr") public String noncestr;
    /**
     * The JSON gives timestamp as an int, but PayReq takes text, so getWeixinPayReq converts it
     * with String.valueOf; for example, 12345 becomes "12345".
     */
    @SerializedName("timestamp") public int timestamp;
    @SerializedName("sign") public String sign;
    @SerializedName("data") public String data;
    @SerializedName("paymode") public String paymode;
    /**
     * pay_web_url and orderId have no SerializedName, but Gson still maps fields by their own
     * names by default, so an orderId key in the JSON would fill orderId too.
     */
    public String pay_web_url;
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Copies seven fields into a new PayReq and leaves its other fields unset; data, paymode,
     * pay_web_url and orderId are not copied. A null payInfo throws NullPointerException on the
     * first read.
     */
    public static PayReq getWeixinPayReq(PayInfo payInfo) {
        PayReq req = new PayReq();
        req.appId = payInfo.appid;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        req.packageValue = payInfo.packagevalue;
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = String.valueOf(payInfo.timestamp);
        req.sign = payInfo.sign;
        return req;
    }
}
