/*
 * Keeps one static API handle and one static pending listener. weixinPay stores the listener
 * before sending and clears it on any local failure. onResp takes the listener and clears it, so
 * each answer reaches at most one listener.
 */
package com.lanlanix.youtan.common.pay.util;

import android.content.Context;

import com.lanlanix.youtan.common.pay.PayBlock;
import com.lanlanix.youtan.common.pay.interfaces.WxpayResultListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat payment: init registers the app id from PayBlock, weixinPay sends the pay request, and
 * the answer (handed to onResp by the app's WeChat pay entry screen) goes to the listener.
 */
public class WxpayUtil {
    /** The lowest WeChat API level that supports payment. */
    public static final int PAY_SUPPORTED_SDK_INT = 0x21020001;

    /**
     * Null until init; a payment attempted before init is reported as not supported, because the
     * support check fails on null.
     */
    private static IWXAPI mIWXAPI;
    /**
     * Only one payment waits at a time; a new weixinPay replaces an earlier listener that has not
     * yet been answered.
     */
    private static WxpayResultListener mListener;

    public static void init(Context context) {
        String appId = PayBlock.getInstance().getWechatAppId();
        mIWXAPI = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        mIWXAPI.registerApp(appId);
    }

    public static IWXAPI getmIWXAPI() {
        return mIWXAPI;
    }

    public static boolean isWXAppInstalledAndSupported(IWXAPI api) {
        return api != null && api.isWXAppInstalled() && api.getWXAppSupportAPI() >= PAY_SUPPORTED_SDK_INT;
    }

    /** Sends the pay request; "not supported" when WeChat is missing or too old. */
    public static void weixinPay(PayReq req, WxpayResultListener listener) {
        mListener = listener;
        if (!isWXAppInstalledAndSupported(mIWXAPI)) {
            mListener = null;
            if (listener != null) {
                listener.notSupport();
            }
            return;
        }
        // When sendReq returns false, WeChat was not opened, so the listener gets ERR_COMM at once
        // instead of waiting for onResp.
        if (req == null || !mIWXAPI.sendReq(req)) {
            mListener = null;
            if (listener != null) {
                listener.onError(BaseResp.ErrCode.ERR_COMM);
            }
        }
    }

    /** WeChat's answer to the pay request: paid, cancelled or failed. */
    public static void onResp(BaseResp resp) {
        WxpayResultListener listener = mListener;
        // Cleared before dispatch, so a repeated answer finds no listener and is dropped.
        mListener = null;
        if (listener == null || resp == null) {
            return;
        }
        // A success is passed on only as a PayResp; any other answer with ERR_OK reaches onError
        // with that code.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof PayResp) {
            listener.payResult((PayResp) resp);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else {
            listener.onError(resp.errCode);
        }
    }
}
