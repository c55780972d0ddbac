/*
 * Callbacks for a WeChat payment: the full response, a failure with its error code, a cancel, or
 * an unsupported client.
 */
package com.lanlanix.youtan.common.pay.interfaces;

import com.tencent.mm.opensdk.modelpay.PayResp;

public interface WxpayResultListener {

    /**
     * 支付返回结果
     */
    void payResult(PayResp resp);

    /**
     * 支付失败
     */
    void onError(int errorCode);

    /**
     * 支付取消
     */
    void onCancel();

    /**
     * 不支持
     */
    void notSupport();
}
