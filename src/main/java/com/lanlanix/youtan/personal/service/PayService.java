/*
 * Talks to the payment endpoints: it fetches the recharge product list and the VIP product list,
 * and creates an order for either, returning the payment details for the chosen channel. Each call
 * posts with the common parameters to a PayApi URL built from MiChatApplication.HOST, and a
 * transport error becomes onFail with -1. The two order methods share the same dispatch. A
 * googlepay mode parses the whole body straight into a PayInfo. Other modes read paymode from the
 * parsed response and fill PayInfo differently for alipay, wxpay, wxpay_H5 and wxpay_public.
 */
package com.lanlanix.youtan.personal.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.api.PayApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.personal.entity.PayInfo;
import com.lanlanix.youtan.personal.entity.VipListModel;
import com.lanlanix.youtan.personal.entity.VipProductsBean;
import com.lanlanix.youtan.personal.model.CommodityBean;
import com.mm.framework.klog.KLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 充值
 *
 */
public class PayService extends BaseHttpService {

    public PayService() {
    }


    /**
     * 获取商品列表
     *
     * @param callback
     */
    public void getPayList(final ReqCallback<CommodityBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), PayApi.getInstance().GET_PAY_LIST(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // Parses the whole body as a CommodityBean instead of going through
                // parseResponseResult, so errno and content come from that bean. Gson returns null
                // for an empty body, and that case is reported as -1 with the 数据错误 message.
                CommodityBean userResp = new Gson().fromJson(response, CommodityBean.class);
                if (userResp != null) {
                    // errno 0 is the only value treated as success here.
                    if (userResp.getErrno() == 0) {
                        callback.onSuccess(userResp);
                    } else {
                        callback.onFail(userResp.getErrno(), userResp.getContent());
                    }
                } else {
                    callback.onFail(-1, "数据错误");
                }
            }
        });
    }

    /**
     * 获取订单信息
     *
     * @param commodityID 商品id
     * @param tag         支付渠道key
     * @param source      支付模式
     * @param callback
     */
    public void getOrderInfo(String commodityID, String tag, String source,final ReqCallback<PayInfo> callback) {
        // TextUtils.isEmpty treats null and empty alike, so any missing argument is sent as an
        // empty string.
        addCommonParams(MichatOkHttpUtils.post(), PayApi.getInstance().GET_ORDER_INFO(MiChatApplication.HOST))
                .addParams("productid", TextUtils.isEmpty(commodityID) ? "" : commodityID)
                .addParams("mode", TextUtils.isEmpty(source) ? "" : source)
                .addParams("type", TextUtils.isEmpty(tag) ? "" : tag)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                PayInfo payInfo = new PayInfo();
                // This check runs before parseResponseResult. For googlepay the full body is taken
                // as a PayInfo and passed to onSuccess without looking at any errno field. Using
                // the constant's equals lets source be null.
                if ("googlepay".equals(source)) {
                    PayInfo payInfo2 = new Gson().fromJson(response, PayInfo.class);
                    callback.onSuccess(payInfo2);
                    return;
                }
                ResponseResult responseResult = parseResponseResult(response);
                try {
                    // Both conditions must hold before any field is read. If either fails, control
                    // falls through to the onFail call below with the server's errno and content.
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        // Any exception while reading these fields, such as one caused by a
                        // missing key, is caught below and ends in the onFail call rather than
                        // onSuccess.
                        payInfo.paymode = responseResult.getJsonResp().get("paymode").getAsString();
                        if ("alipay".equals(payInfo.paymode)) {
                            payInfo.data = responseResult.getJsonResp().get("data").getAsString();
                            callback.onSuccess(payInfo);
                        } else if ("wxpay".equals(payInfo.paymode)) {
                            // wxpay replaces the object with one parsed from the whole data part,
                            // which discards the paymode read above, so paymode is set again
                            // afterwards. gson is the instance inherited from BaseHttpService.
                            payInfo = gson.fromJson(responseResult.getJsonData(), PayInfo.class);
                            payInfo.paymode = "wxpay";
                            callback.onSuccess(payInfo);
                        } else if ("wxpay_H5".equals(payInfo.paymode)) {
                            payInfo.pay_web_url = responseResult.getJsonResp().get("pay_web_url").getAsString();
                            callback.onSuccess(payInfo);
                        } else if ("wxpay_public".equals(payInfo.paymode)) {
                            // wxpay_public reads its link from the url key, but stores it in the
                            // same pay_web_url field that wxpay_H5 uses.
                            payInfo.pay_web_url = responseResult.getJsonResp().get("url").getAsString();
                            callback.onSuccess(payInfo);
                        }
                        // Reached for any paymode, including one that matches none of the four
                        // branches; in that case no callback is made at all.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the response is not a success, carries no data, or reading a field
                // threw.
                callback.onFail(responseResult.getErrno(), responseResult.getContent());
            }
        });
    }

    public void getVipPayList(final ReqCallback<VipListModel> callback) {
        addCommonParams(MichatOkHttpUtils.post(), PayApi.getInstance().GET_VIP_PAY_LIST(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult responseResult = parseResponseResult(response);
                try {
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        VipListModel vipListModel = new VipListModel();
                        List<VipProductsBean> vipProductsBeans = new ArrayList<>();
                        // products and pay_list are required. If either is absent, the resulting
                        // exception is caught and the method reports onFail instead of a partial
                        // model.
                        JsonArray jsonArray = responseResult.getJsonResp().get("products").getAsJsonArray();
                        // The anonymous TypeToken subclass keeps the generic element type, which
                        // Gson needs to build VipProductsBean items rather than untyped maps.
                        vipListModel.vipProductsBean = gson.fromJson(jsonArray, new TypeToken<List<VipProductsBean>>() {
                        }.getType());
                        vipListModel.pay_list = gson.fromJson(responseResult.getJsonResp().get("pay_list").getAsJsonArray(),new TypeToken<List<String>>() {
                        }.getType());
                        // The three display strings are optional and are copied only when present.
                        // Otherwise those fields stay as the new VipListModel had them.
                        JsonObject jsonObject = responseResult.getJsonData().getAsJsonObject();
                        if (jsonObject.has("mainadurl"))
                            vipListModel.mainadurl = jsonObject.get("mainadurl").getAsString();
                        if (jsonObject.has("adheight"))
                            vipListModel.adheight = jsonObject.get("adheight").getAsString();
                        if (jsonObject.has("statutext"))
                            vipListModel.statutext = jsonObject.get("statutext").getAsString();
                        callback.onSuccess(vipListModel);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(responseResult.getErrno(), responseResult.getContent());
            }
        });
    }

    /**
     * Unlike getOrderInfo, the arguments are sent unchanged with no empty-string substitution.
     * mode is dereferenced directly in onResponse, so it must not be null.
     */
    public void getVipOrderInfo(String productid, String pricesid, final String mode, final ReqCallback<PayInfo> callback) {
        addCommonParams(MichatOkHttpUtils.post(), PayApi.getInstance().GET_VIP_ORDER_INFO(MiChatApplication.HOST))
                .addParams("productid", productid)
                .addParams("pricesid", pricesid)
                .addParams("mode", mode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                PayInfo payInfo = new PayInfo();
                // The same googlepay shortcut as in getOrderInfo, which skips parseResponseResult
                // and any errno check.
                if (mode.equals("googlepay")) {
                    PayInfo payInfo2 = new Gson().fromJson(response, PayInfo.class);
                    callback.onSuccess(payInfo2);
                    return;
                }
                ResponseResult responseResult = parseResponseResult(response);
                try {
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        // From here the dispatch matches getOrderInfo case for case, including
                        // returning with no callback when paymode is unknown.
                        payInfo.paymode = responseResult.getJsonResp().get("paymode").getAsString();
                        if ("alipay".equals(payInfo.paymode)) {
                            payInfo.data = responseResult.getJsonResp().get("data").getAsString();
                            callback.onSuccess(payInfo);
                        } else if ("wxpay".equals(payInfo.paymode)) {
                            payInfo = gson.fromJson(responseResult.getJsonData(), PayInfo.class);
                            payInfo.paymode = "wxpay";
                            callback.onSuccess(payInfo);
                        } else if ("wxpay_H5".equals(payInfo.paymode)) {
                            payInfo.pay_web_url = responseResult.getJsonResp().get("pay_web_url").getAsString();
                            callback.onSuccess(payInfo);
                        } else if ("wxpay_public".equals(payInfo.paymode)) {
                            payInfo.pay_web_url = responseResult.getJsonResp().get("url").getAsString();
                            callback.onSuccess(payInfo);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(responseResult.getErrno(), responseResult.getContent());
            }
        });
    }
}
