/*
 * Gson target for payment parameters; getWeixinPayReq copies each field unchanged into the SDK's
 * PayReq.
 */
package com.lanlanix.youtan.personal.entity;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * WeChat payment parameters handed over by a pay web page; getWeixinPayReq maps them into a PayReq.
 */
public class PayInfoH5 {

    /**
     * Gson reads either the lower-case key or the camel-case alternate, e.g. "appId"; it always
     * writes "appid".
     */
    @SerializedName(value = "appid", alternate = {"appId"}) public String appid;
    @SerializedName(value = "partnerid", alternate = {"partnerId"}) public String partnerid;
    @SerializedName(value = "prepayid", alternate = {"prepayId"}) public String prepayid;
    /**
     * package is a Java keyword, so the field is named packagevalue and the JSON key "package"
     * arrives as an alternate.
     */
    @SerializedName(value = "packagevalue", alternate = {"package", "packageValue"}) public String packagevalue;
    @SerializedName(value = "noncestr", alternate = {"nonceStr"}) public String noncestr;
    @SerializedName(value = "timestamp", alternate = {"timeStamp"}) public String timestamp;
    @SerializedName("sign") public String sign;

    /**
     * A null payInfo throws NullPointerException; null fields pass through as null.
     */
    public static PayReq getWeixinPayReq(PayInfoH5 payInfo) {
        PayReq req = new PayReq();
        req.appId = payInfo.appid;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        req.packageValue = payInfo.packagevalue;
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        return req;
    }
}
